/*
 * Shows a data-bound dialog backed by an ImageItemViewModel and closes itself once the view
 * model's dismissed flag turns true. The listener is attached after the view exists and detached
 * in onDestroy, before the view model is torn down, so the flag can close the dialog only while
 * the fragment is alive.
 */
package ott.android.feature.easteregg.appupdate

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import imageitem.ImageItemViewModel
import b2cdialog.ViewModelDialog
import tv.tou.android.video.BR
import ott.android.feature.easteregg.EasterEggLayouts
import propertycallback.CallbackFactory

class EasterEggInAppUpdateToolsDialogFragment : ViewModelDialog<ImageItemViewModel>() {

    override val layoutId = EasterEggLayouts.inAppUpdateToolsDialog

    override val bindingVariableId = BR.viewModel

    private val propertyChangedCallback: Observable.OnPropertyChangedCallback =
        CallbackFactory.create {
            dismissIfTrue(isDialogDismissed = viewModel.dismissed.get())
        }

    override fun onDestroy() {
        viewModel.dismissed.removeOnPropertyChangedCallback(propertyChangedCallback)
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dismissed.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * Null and false both leave the dialog open; only an explicit true dismisses it.
     */
    private fun dismissIfTrue(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }
}
