/*
 * Supplies a ForgotPasswordViewModel to a ViewModelProvider, passing it the authentication
 * service, interactor, resource provider and logger this factory holds.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.auth.AuthenticationService
import app.authentication.viewmodels.ForgotPasswordInteractor
import app.authentication.viewmodels.ForgotPasswordViewModel
import app.logging2.Logger
import app.resources.ResourceProvider

class AccountViewModelFactory(
    private val userAccountService: AuthenticationService,
    private val interactor: ForgotPasswordInteractor,
    private val resourcesService: ResourceProvider,
    private val logger: Logger
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: each call builds a new ForgotPasswordViewModel and casts it to
     * T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ForgotPasswordViewModel(
            userAccountService,
            interactor,
            resourcesService,
            logger
        ) as T
    }
}
