/*
 * Drives a subscription marketing screen. On creation it loads the offer, the login state and the
 * terms URL behind a loading flag, then records a page view. Pricing text and its accessibility
 * description are built by combining the coupon, price and notice flows from the parent, and a
 * coupon string is chosen when a coupon applies. Login state comes from a one-time check and from
 * an authentication listener registered under this object's unique id. Refresh and close requests
 * reach the screen as one-shot channel events.
 */
package tv.tou.android.iapbilling.viewmodels

import androidx.lifecycle.viewModelScope
import authentication.AuthenticationRegistration
import billing.InAppBillingService
import com.syvetro.fx.api.login.models.AuthenticationState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import configuration.MailingListHolder
import app.resources.ResourceProvider
import login.UserLoggedState
import app.databinding3.StringResources
import analytics.bus.PageViewedEvent
import app.tracking.PageTracking
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration
import viewutils.uniqueId

internal class SubscriptionMarketingViewModel constructor(
    private val resourcesService: ResourceProvider,
    private val authenticationRegistration: AuthenticationRegistration,
    private val inAppBillingService: InAppBillingService,
    private val settingsConfigurationProvider: MailingListHolder<SettingsConfiguration>,
    override var pageTracking: PageTracking,
    isUserLoggedIn: UserLoggedState
) : SubscriptionOfferViewModel(inAppBillingService, resourcesService) {

    /**
     * Both pricing flows start as an empty string and compute only while collected, because
     * WhileSubscribed with no timeout stops them when the last subscriber leaves.
     */
    val pricingContentDescription: StateFlow<String>
    val pricingText: StateFlow<String>

    /**
     * Starts true until the authentication listener or the startup check writes a value; whichever
     * writes last sets the state.
     */
    private val userLoggedInLiveData: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val userLoggedInFlow: StateFlow<Boolean> = userLoggedInLiveData.asStateFlow()

    private val termsUrlLiveData: MutableStateFlow<String?> = MutableStateFlow(null)
    private val termsUrlFlow: StateFlow<String?> = termsUrlLiveData.asStateFlow()

    private val loadingLiveData = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingLiveData.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so trySend delivers only if a collector is
     * already waiting to receive, and the event is dropped otherwise.
     */
    private val refreshSignal = Channel<Unit>()
    val refreshFlow: Flow<Unit> = refreshSignal.receiveAsFlow()

    /** The fragment pops this screen on each close event. */
    private val closeSignal = Channel<Unit>()
    fun getCloseEvents(): Flow<Unit> = closeSignal.receiveAsFlow()

    /** The dismiss (tertiary) button shows while the screen can be left: always, as the fragment pops it on back or close. */
    val dismissButtonVisible: StateFlow<Boolean> = MutableStateFlow(true).asStateFlow()

    init {
        pricingContentDescription = combine(couponAppliedFlow, priceTextFlow, noticeFlow) { couponApplied, price, notice ->
            val stringResId = when (couponApplied) {
                true -> StringResources.pricingContentDescriptionWithCoupon
                else -> StringResources.pricingContentDescription
            }
            resourcesService.getFormattedString(stringResId, price, notice)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

        pricingText = combine(couponAppliedFlow, priceTextFlow, noticeFlow) { couponApplied, price, notice ->
            val stringResId = when (couponApplied) {
                true -> StringResources.pricingTextWithCoupon
                else -> StringResources.pricingText
            }
            resourcesService.getFormattedString(stringResId, price, notice)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

        // onCleared must pass the same uniqueId() to unregister. Any state other than LOGGED_IN
        // sets the flag to false.
        authenticationRegistration.register(uniqueId()) { state ->
            when (state) {
                AuthenticationState.LOGGED_IN -> userLoggedInLiveData.value = true
                else -> userLoggedInLiveData.value = false
            }
        }
        // Loads the offer, the login state and the terms URL while the loading flag is set.
        viewModelScope.launch {
            // fetchSubscriptionInfo finishes before the login state and the terms URL are read, so
            // the loading flag stays true across all three steps. The page view is tracked only
            // after the flag returns to false.
            loadingLiveData.emit(true)
            fetchSubscriptionInfo()
            userLoggedInLiveData.emit(isUserLoggedIn.isLoggedIn())
            // A null configuration leaves the terms URL null.
            termsUrlLiveData.emit(settingsConfigurationProvider.get()?.termsAndConditionsUrl)
            loadingLiveData.emit(false)
            pageTracking.trackPage(PageViewedEvent.TryPremium)
        }
    }

    fun refresh() {
        refreshSignal.trySend(Unit)
    }

    override fun onCleared() {
        // Billing is released before the authentication listener is unregistered.
        inAppBillingService.release()
        authenticationRegistration.unregister(uniqueId())
    }

    fun onCloseClicked() {
        closeSignal.trySend(Unit)
    }

    fun onTermsClicked() {
        // Passes the current terms URL. It is null until loading reaches the settings step, or
        // when the configuration has no URL.
        navigateToDeepLink(termsUrlFlow.value)
    }
}
