package app.authentication.dialogs

import androidx.lifecycle.ViewModelProvider
import app.authentication.viewmodels.RegisterInteractor
import app.register.RegisterFragment
import app.viewmodels.SettingsViewModelFactory

/**
 * The registration form (RegisterFragment) as AuthDialogCoordinator shows it: its view model reports
 * to the coordinator through [setInteractor].
 */
class RegistrationDialog : RegisterFragment() {
    private lateinit var interactor: RegisterInteractor

    fun setInteractor(interactor: RegisterInteractor) {
        this.interactor = interactor
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        AuthDialogServices(requireContext()).run { SettingsViewModelFactory(authService, interactor, resourceProvider, logger) }
}
