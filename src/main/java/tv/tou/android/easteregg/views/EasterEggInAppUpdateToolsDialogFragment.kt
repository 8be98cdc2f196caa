/*
 * Shows the in-app update tools layout, bound to InAppUpdateToolsViewModel through the viewModel
 * variable, and closes itself when the view model's isDialogDismissed becomes true. The dismissal
 * callback is added in onViewCreated and removed in onDestroy, before the view model's own
 * onDestroy runs.
 */
package tv.tou.android.easteregg.views

import android.os.Bundle
import android.view.View
import tv.tou.android.video.BR
import app.R
import dagger.hilt.android.AndroidEntryPoint
import observables.onPropertyChanged
import viewmodels.InAppUpdateToolsViewModel

/**
 * A dialog fragment that displays dev tools for in-app updates.
 */
@AndroidEntryPoint
class EasterEggInAppUpdateToolsDialogFragment :
    DataBindingDialogFragment<InAppUpdateToolsViewModel>() {

    private val propertyChangedCallback = onPropertyChanged {
        dismissIfDone(dialogViewModel.isDialogDismissed.get())
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_easter_egg_in_app_update_tools
    }

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun onDestroy() {
        dialogViewModel.isDialogDismissed.removeOnPropertyChangedCallback(propertyChangedCallback)
        dialogViewModel.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogViewModel.isDialogDismissed.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * A null or false value leaves the dialog open.
     */
    private fun dismissIfDone(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) dismiss()
    }
}
