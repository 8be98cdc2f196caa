/*
 * Supplies a LoginViewModel to a ViewModelProvider, built from the authentication service, login
 * interactor, resource provider and logger held here.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.auth.AuthenticationService
import app.authentication.viewmodels.LoginInteractor
import app.authentication.viewmodels.LoginViewModel
import app.logging2.Logger
import app.resources.ResourceProvider

class SessionViewModelFactory(
    private val userAccountService: AuthenticationService,
    private val interactor: LoginInteractor,
    private val resourcesService: ResourceProvider,
    private val logger: Logger
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: every call creates a fresh LoginViewModel and casts it to T
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            userAccountService,
            interactor,
            resourcesService,
            logger
        ) as T
    }
}
