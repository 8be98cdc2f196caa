/*
 * Builds sign-in dialogs by delegating to one shared SignInDialogCommandImpl. Because that command
 * keeps its setup in fields, each createDialog call replaces the state left by the previous one.
 */
package app.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.signin2.SignInDialog
import app.signin2.SignInSource

class SignInDialogCreatorImpl(private var dialogSignInCommand: SignInDialogCommandImpl) : SignInDialogCreator {
    override fun createDialog(
        type: SignInSource,
        fragmentManager: androidx.fragment.app.FragmentManager,
        inflater: LayoutInflater?,
        group: ViewGroup?,
        showCloseButton: Boolean,
        onDismiss: (() -> Unit)?,
    ): SignInDialog =
        when (type) {
            // Both sources are built the same way: cancelable is always false, and the null
            // callbacks make the command use its own login and registration handlers.
            SignInSource.SIGN_IN,
            SignInSource.SIGN_IN_FAVORITE,
            -> dialogSignInCommand.createSheet(fragmentManager, type, false, inflater, group, showCloseButton, onDismiss, null, null)
        }
}
