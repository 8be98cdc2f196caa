/*
 * Declares how callers get a sign-in dialog for a source. The inflater and group are optional, the
 * close button is shown by default, and no dismiss callback is set by default.
 */
package app.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.signin2.SignInDialog
import app.signin2.SignInSource

interface SignInDialogCreator {
    fun createDialog(
        type: SignInSource,
        fragmentManager: FragmentManager,
        inflater: LayoutInflater? = null,
        group: ViewGroup? = null,
        showCloseButton: Boolean = true,
        onDismiss: (() -> Unit)? = null,
    ): SignInDialog
}
