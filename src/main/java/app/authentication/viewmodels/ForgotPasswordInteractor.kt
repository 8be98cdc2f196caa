/*
 * Callbacks ForgotPasswordViewModel hands to its host: progress display, navigation to login,
 * sending a reset and closing.
 */
package app.authentication.viewmodels

import android.view.View

interface ForgotPasswordInteractor {
    fun hideProgress(view: View)

    fun navigateToLogin()

    fun showProgress(view: View)

    fun sendPasswordReset(view: View, email: String?, success: (() -> Unit)?)

    fun close()
}
