/*
 * Supplies a RegisterViewModel to a ViewModelProvider, built from the authentication service,
 * register interactor, resource provider and logger this factory holds.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.auth.AuthenticationService
import app.authentication.viewmodels.RegisterInteractor
import app.authentication.viewmodels.RegisterViewModel
import app.logging2.Logger
import app.resources.ResourceProvider

class SettingsViewModelFactory(
    private val userAccountService: AuthenticationService,
    private val interactor: RegisterInteractor,
    private val resourcesService: ResourceProvider,
    private val logger: Logger
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: each call returns a new RegisterViewModel cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterViewModel(
            userAccountService,
            interactor,
            resourcesService,
            logger
        ) as T
    }
}
