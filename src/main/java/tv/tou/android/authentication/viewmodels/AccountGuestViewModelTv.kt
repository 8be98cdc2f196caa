/*
 * Handles the TV guest account screen's sign-in and register buttons: with LoginConfig enabled
 * both open authentication, passing true for sign-in and false for register; otherwise each falls
 * back to its own navigation.
 */
package tv.tou.android.authentication.viewmodels

import config.LoginConfig
import tv.tou.android.shared.viewmodels.ScopedViewModel
import routing.UriNavigationUseCase

class AccountGuestViewModelTv(
    private val uriNavService: UriNavigationUseCase
) : ScopedViewModel() {
    fun onSignInClicked() {
        if (LoginConfig.isEnabled()) {
            uriNavService.openAuthentication(true)
        } else {
            uriNavService.navigate("login-url/false")
        }
    }

    fun onRegisterClicked() {
        if (LoginConfig.isEnabled()) {
            uriNavService.openAuthentication(false)
        } else {
            uriNavService.openRegistration()
        }
    }
}
