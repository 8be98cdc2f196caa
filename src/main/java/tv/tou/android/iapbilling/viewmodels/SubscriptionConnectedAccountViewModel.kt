/*
 * A view model for a connected-account screen in a subscription flow. It reads the current user
 * once at construction and exposes name, email, phone, photo and a premium flag taken from the
 * membership tier. User actions become tab navigation events sent through a channel that the
 * screen collects as a flow, and a second channel carries error text. The continue action takes
 * one of three paths: premium users go home, a blank name routes to a help destination, and
 * otherwise the email confirmation is checked with a loading flag set around the call.
 */
package tv.tou.android.iapbilling.viewmodels

import app.feed.Tier
import androidx.lifecycle.viewModelScope
import result.ApiResult
import auth.AuthProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import theme.ButtonLabels
import account.UserInfo
import app.navigation3.Destination
import app.navigation3.Tab
import ott.android.component.shared.viewmodels.OttBaseViewModel
import app.resources.ResourceProvider
import session.LogoutReason
import app.databinding3.StringResources
import user.GetUserUseCase

class SubscriptionConnectedAccountViewModel(getUser: GetUserUseCase,
                                            userMembershipStatusService: UserInfo,
                                            authenticationServiceProvider: AuthProvider,
                                            resourcesService: ResourceProvider) : OttBaseViewModel() {

    private val authenticationService = authenticationServiceProvider

    private val resourcesService = resourcesService

    /**
     * The user is read once, so every profile property below is a snapshot; if getUser returns
     * null, all four are null.
     */
    private val user = getUser()

    val displayName = user?.fullName

    val userEmail = user?.email

    val userPhone = user?.phone

    val avatarUrl = user?.photoUrl

    /**
     * Evaluated once at construction, so a tier change afterwards does not update any of the
     * premium flags below.
     */
    private val premium = userMembershipStatusService.tier == Tier.PREMIUM

    val isNotPremium: Boolean = !premium

    val isPremiumSubscriber: Boolean = premium

    val isPremiumAccount: Boolean = premium

    val isPremiumUser: Boolean = premium

    private val planLabelResId = if (premium) StringResources.premiumPlanLabel else ButtonLabels.defaultPlanLabel

    private val mutableLoading = MutableStateFlow(false)

    val loading = mutableLoading.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each event to only one collector.
     */
    private val navigationChannel = Channel<Tab>()

    val navigationEvents = navigationChannel.receiveAsFlow()

    private val nameCompletionChannel = Channel<String>()

    val nameCompletionRequests = nameCompletionChannel.receiveAsFlow()

    /**
     * Sets loading to true and starts logout and navigation as separate coroutines, so the profile
     * tab event is not ordered after the logout call.
     */
    fun onAccountChangeContinueClicked() {
        mutableLoading.value = true

        viewModelScope.launch {
            authenticationService.getSession().logout(LogoutReason.USER_LOGOUT)
        }

        viewModelScope.launch {
            navigationChannel.send(Tab.ProfileTab.instance)
        }
    }

    /**
     * SearchDestination maps to the settings tab and SettingsDestination to the profile tab; any
     * other destination sends nothing.
     */
    fun onAccountConfirmationResult(result: Destination) {
        viewModelScope.launch {
            when  {
                result is Destination.SearchDestination -> {
                    navigationChannel.send(Tab.SettingsTab.instance)
                }

                result is Destination.SettingsDestination -> {
                    navigationChannel.send(Tab.ProfileTab.instance)
                }
            }
        }
    }

    /**
     * A failed completion sends no event, so the screen stays where it is.
     */
    fun onAccountNameCompletionResult(success: Boolean) {
        if (success) {
            viewModelScope.launch {
                navigationChannel.send(Tab.SearchTab.instance)
            }
        }
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            when {
                // Premium users go home without the name check or the account fetch.
                isPremiumUser -> {
                    navigationChannel.send(Tab.HomeTab.instance)
                }

                // The missing value has to be completed before the account can be fetched
                (displayName.isNullOrBlank()) -> {
                    uriNavigationUseCase.navigateToHelp("SubscriptionConnectedAccountCompleteNameRequest")
                }

                else -> {
                    // Loading is true only while the suspending call runs and is cleared before
                    // the result is handled, on both success and failure.
                    mutableLoading.value = true

                    val result = authenticationService.getSession().isUserEmailConfirmed()

                    mutableLoading.value = false

                    when (result) {
                        is ApiResult.Success -> {
                            // The success value says whether the email is confirmed; for example,
                            // true sends the search tab event.
                            if (result.value) {
                                navigationChannel.send(Tab.SearchTab.instance)
                            }

                            // Otherwise the account has to be confirmed first
                            else {
                                uriNavigationUseCase.navigateToSubscriptionAccountConfirmation("SubscriptionConnectedAccountConfirmationRequest", fromSubscription = true)
                            }
                        }

                        is ApiResult.Failure -> {
                            // A failed check sends the localized error text on the name completion
                            // channel, not a navigation event.
                            nameCompletionChannel.send(resourcesService.getString(StringResources.accountFetchError))
                        }
                    }
                }
            }
        }
    }

    fun onDismissClicked() {
        uriNavigationUseCase.navigateToHome()
    }
}
