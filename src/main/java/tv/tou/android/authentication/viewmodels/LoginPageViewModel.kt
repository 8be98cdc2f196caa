/*
 * Backs the login page. It exposes, as a read-only StateFlow, whether the user was logged in when
 * the model was built. It routes to login, account creation or help, and records page views for
 * the guest state. Navigation depends on PlatformDetector.isStandardDevice: on standard devices it
 * goes through NavigationActions, and otherwise it calls the base class's player pause or resume.
 */
package tv.tou.android.authentication.viewmodels

import androidx.lifecycle.viewModelScope
import analytics.bus.PageViewedEvent
import auth.AuthProvider
import app.device.PlatformDetector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import login.UserLoggedState
import app.navigation.NavigationActions
import ott.android.component.shared.viewmodels.OttBaseViewModel
import configuration.MailingListHolder
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration

class LoginPageViewModel(private val uriNavService: NavigationActions,
                         private val authenticationServiceProvider: AuthProvider,
                         private val apiConfiguration: MailingListHolder<SettingsConfiguration>,
                         isUserLoggedIn: UserLoggedState) : OttBaseViewModel() {

    /**
     * Starts false and is set only in init, so its value never changes afterwards.
     */
    private val loggedInState = MutableStateFlow(false)

    val loggedInStateFlow: StateFlow<Boolean> = loggedInState.asStateFlow()

    init {
        // Read once at construction, so later logins or logouts are not reflected in
        // loggedInStateFlow.
        loggedInState.value = isUserLoggedIn.isLoggedIn()
    }

    /**
     * Authentication is offered only on standard devices, the same check the two navigation
     * methods make.
     */
    fun isAuthenticationEnabled(): Boolean = PlatformDetector.isStandardDevice()

    fun navigateToAccountPage() {
        if (PlatformDetector.isStandardDevice()) {
            uriNavService.navigateToLogin()
        } else {
            pausePlayer()
        }
    }

    fun navigateToHelp() {
        // Runs in viewModelScope, so the configuration lookup and the deep link are dropped if the
        // model is cleared before get returns.
        viewModelScope.launch {
            val settings = apiConfiguration.get()
            navigateToDeepLink(settings.helpUrl)
        }
    }

    fun navigateToRegistrationPage() {
        if (PlatformDetector.isStandardDevice()) {
            uriNavService.navigateToCreateAccount()
        } else {
            resumePlayer()
        }
    }

    /** The guest page stands in for the account's tabs (LoginFragment's guest state): each reports its own page. */
    fun onSidebarGuestState() = pageTracking.trackPage(PageViewedEvent.Account.ContinueWatching)

    fun onHeaderGuestState() = pageTracking.trackPage(PageViewedEvent.Account.Favourites)

    fun onFooterGuestState() = pageTracking.trackPage(PageViewedEvent.Account.Other)
}
