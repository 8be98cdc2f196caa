/*
 * Shows a data-bound dialog of B2C tools and closes it once the view model's loggedObservable
 * becomes true. On view creation it registers that callback and launches a coroutine on the view
 * model. The coroutine moves focus to the signed-in or signed-out view, based on UserSession. On
 * destroy it removes the callback and calls the view model's onDestroy, both before the base class
 * teardown.
 */
package tv.tou.android.easteregg.views

import android.os.Bundle
import android.view.View
import bindingutils.CallbackFactory
import kotlinx.coroutines.launch
import session.UserSession
import tv.tou.android.video.BR
import tv.tou.android.featurescommon.R
import tv.tou.android.featurescommon.databinding.EasterEggB2cToolsDialogBinding
import viewmodel.EasterEggB2CToolsViewModel

open class EasterEggB2CToolsDialogFragment : BaseDataBindingDialogFragment<EasterEggB2CToolsViewModel>() {
    /**
     * Must be assigned before onViewCreated runs, because the focus coroutine reads it and an
     * unset lateinit throws.
     */
    lateinit var isUserLogged: UserSession

    override fun getLayoutId(): Int = R.layout.easter_egg_b2c_tools_dialog

    override fun getBindingVariable() = BR.viewModel

    private val dismissCallback =
        CallbackFactory.create {
            // A true value closes the dialog; null or false keeps it open.
            dismissIfRequested(viewModel.loggedObservable.get())
        }

    private fun dismissIfRequested(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }

    override fun onDestroy() {
        viewModel.loggedObservable.removeOnPropertyChangedCallback(dismissCallback)
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loggedObservable.addOnPropertyChangedCallback(dismissCallback)

        // The cast relies on the layout from getLayoutId producing this binding class; any other
        // layout would throw ClassCastException.
        val binding = dataBinding() as EasterEggB2cToolsDialogBinding

        // Initial focus depends on whether a user is signed in
        viewModel.launch {
            if (isUserLogged.isLoggedIn()) {
                binding.loggedInFocusView.requestFocus()
            } else {
                binding.loggedOutFocusView.requestFocus()
            }
        }
    }
}
