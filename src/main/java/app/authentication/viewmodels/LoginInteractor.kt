/*
 * Callbacks LoginViewModel hands to its host for progress, navigation to help, home,
 * forgot-password and sign-up, login error display and closing.
 */
package app.authentication.viewmodels

import android.view.View
import errors.LoginError

interface LoginInteractor {
    fun hideProgress(view: View)

    fun navigateToHelp()

    fun navigateToHome()

    fun navigateToForgotPassword(view: View, email: String?)

    fun navigateToSignUp(view: View, stateChanged: (() -> Unit)?)

    fun showProgress(view: View)

    fun showLoginError(error: LoginError)

    fun close()
}
