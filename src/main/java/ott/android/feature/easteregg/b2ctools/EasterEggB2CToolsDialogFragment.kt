/*
 * Shows the B2C tools dialog, closes it as soon as the view model's loading flag becomes true, and
 * moves initial focus to either the logged-in or the logged-out section. Login state comes from an
 * injected UserLoggedState and is read inside a coroutine launched on the view model, so focus is
 * set after onViewCreated returns. The loading callback is registered in onViewCreated and removed
 * in onDestroy before the view model's own teardown.
 */
package ott.android.feature.easteregg.b2ctools

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import easteregg.b2ctools.EasterEggB2CToolsViewModel
import b2cdialog.ViewModelDialog
import javax.inject.Inject
import tv.tou.android.video.BR
import kotlinx.coroutines.launch
import ott.android.feature.easteregg.EasterEggLayouts
import ott.android.feature.easteregg.databinding.EasterEggB2cToolsDialogBinding
import propertycallback.CallbackFactory
import login.UserLoggedState

open class EasterEggB2CToolsDialogFragment : ViewModelDialog<EasterEggB2CToolsViewModel>() {

    override val layoutId = EasterEggLayouts.b2cToolsDialog

    override val bindingVariableId = BR.viewModel

    private val propertyChangedCallback: Observable.OnPropertyChangedCallback =
        CallbackFactory.create {
            dismissIfTrue(isDialogDismissed = viewModel.loading.get())
        }

    @Inject
    lateinit var isUserLogged: UserLoggedState

    override fun onDestroy() {
        viewModel.loading.removeOnPropertyChangedCallback(propertyChangedCallback)
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loading.addOnPropertyChangedCallback(propertyChangedCallback)

        (binding as EasterEggB2cToolsDialogBinding).let {
            viewModel.launch {
                if (isUserLogged.isLoggedIn())
                    it.loggedInView.requestFocus()
                else
                    it.loggedOutView.requestFocus()
            }
        }
    }

    private fun dismissIfTrue(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }
}
