/*
 * Backs a confirmation screen for switching to another account email. It reads the current user
 * and membership tier once at construction and exposes them as fixed values. Three user actions
 * become one-shot events delivered through channels that are read with receiveAsFlow, so each
 * event reaches a single collector. Continuing shows loading, ends the session and then asks for
 * the splash screen. Help opens the configured help URL.
 */
package tv.tou.android.iapbilling.viewmodels

import androidx.lifecycle.viewModelScope
import account.UserInfo
import app.feed.Tier
import app.navigation3.Screen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import session.LogoutReason
import auth.AuthProvider
import user.GetUserUseCase
import ott.android.component.shared.viewmodels.OttBaseViewModel
import configuration.MailingListHolder
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration

class SubscriptionChangeEmailAddressViewModel(
    getUser: GetUserUseCase,
    userMembershipStatusService: UserInfo,
    private val apiConfiguration: MailingListHolder<SettingsConfiguration>,
    private val authenticationServiceProvider: AuthProvider,
) : OttBaseViewModel() {

    /**
     * Read only once, so later user changes are not reflected; with no user, email and userId are
     * null and name falls back to an empty string.
     */
    private val user = getUser()
    val email = user?.email
    val name = user?.fullName ?: ""
    val userId = user?.rcId
    private val isPremium = userMembershipStatusService.tier == Tier.PREMIUM
    val isNotPremium = isPremium.not()

    /**
     * A default Channel is rendezvous, so send suspends until the screen collects the event.
     */
    private val backEventsChannel = Channel<Unit>()
    val backEvents = backEventsChannel.receiveAsFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    private val navigationEventsChannel = Channel<Screen>()
    val navigationEvents = navigationEventsChannel.receiveAsFlow()

    fun onAccountChangeContinueClicked() {
        loading.value = true
        // The splash screen is requested only after logout returns, so the next screen starts
        // without a session; loading is not cleared here.
        viewModelScope.launch {
            val authService =  authenticationServiceProvider.getSession()
            authService.logout(logoutType = LogoutReason.USER_LOGOUT)
            navigationEventsChannel.send(element = Screen.SplashScreen.instance)
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            backEventsChannel.send(element = Unit)
        }
    }

    fun onHelpCentreClicked() {
        viewModelScope.launch {
            val config = apiConfiguration.get()
            // If the configuration is not available, a null deep link is passed on.
            navigateToDeepLink(deepLink = config?.helpUrl)
        }
    }
}
