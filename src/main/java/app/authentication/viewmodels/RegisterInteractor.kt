package app.authentication.viewmodels

import android.view.View
import errors.LoginError

/**
 * What the registration form asks of the screen that hosts it (AuthDialogCoordinator): the wait indicator, and where
 * to go once the account exists. RegistrationInteractor is the same interface.
 */
interface RegisterInteractor {
    fun showProgress(view: View)

    fun hideProgress(view: View)

    fun onRegistrationSuccess()

    fun showRegistrationError(error: LoginError)

    fun onSignInClicked()

    fun onTermsClicked()

    fun onBack()
}
