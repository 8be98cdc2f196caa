/*
 * Drives the TV subscription offer: login state, title, login text, dialog visibility and
 * subscription info are exposed as state flows, and purchase errors as a shared flow. At
 * construction it registers an authentication observer that keeps the login state current, fills
 * the title and login text, then in a coroutine shows the dialog, loads subscription info, checks
 * login again and hides the dialog. Subscribing sends a signed-out viewer to login; otherwise it
 * connects billing, subscribes, processes a success and reports any non-cancel failure. onCleared
 * removes the observer under the same scope key used to register it.
 */
package tv.tou.android.subscription.viewmodels

import androidx.lifecycle.viewModelScope
import authentication.AuthenticationRegistration as AuthenticationRegistrationService
import billing.InAppBillingService
import app.featureflag.FeatureFlags
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import loading.SubscriptionInfoLoader
import login.UserLoggedState as LoggedInChecker
import ui.toast.OttDisplay as DisplayMessageService
import app.feed.Tier as UserTier
import app.navigation.NavigationActions as UriNavigationUseCase
import app.resources.ResourceProvider as ResourcesService
import scopes.ViewModelScopes
import resources.Strings
import subscriptions.SubscriptionInfo
import app.auth.TierSource as UserTierService
import tv.tou.android.shared.viewmodels.ScopedViewModel
import tv.tou.android.iapbilling.viewmodels.SubscriptionOfferError
import purchasemessages.fallbackMessageFor
import purchasemessages.messageFor
import purchase.PurchaseSource
import purchases.PurchaseFlowEvent
import result.ApiResult

class SubscriptionViewModelTv(
    private val authenticationRegistrationService: AuthenticationRegistrationService,
    private val resourcesService: ResourcesService,
    private val displayMessageService: DisplayMessageService,
    private val inAppBillingService: InAppBillingService,
    private val uriNavService: UriNavigationUseCase,
    private val userTierService: UserTierService,
    isUserLoggedIn: LoggedInChecker,
) : ScopedViewModel(), DisplayMessageService by displayMessageService {
    /**
     * Holds the subscription info state that getSubscriptionInfoFlow exposes.
     */
    private val subscriptionInfoLoader = SubscriptionInfoLoader<SubscriptionInfo>()

    /**
     * Starts as true, so the screen treats the viewer as signed in until the observer or the init
     * check says otherwise; onSubscribeClicked reads this value.
     */
    private val isLoggedInState = MutableStateFlow(true)
    val isLoggedInFlow = isLoggedInState.asStateFlow()
    private val loginUrlState = MutableStateFlow("")
    private val loginUrlFlow = loginUrlState.asStateFlow()
    private val titleState = MutableStateFlow("")
    val titleFlow = titleState.asStateFlow()
    /**
     * Starts visible and is only hidden once loading ends in init, or on a login click.
     */
    private val dialogVisibleState = MutableStateFlow(true)
    val dialogVisibleFlow = dialogVisibleState.asStateFlow()

    /**
     * Read once, so title and subtitle always come from the same variant.
     */
    private val isFeatureEnabled = FeatureFlags.isEnabled()

    /**
     * Lazy, but init reads it straight away, so the resource is resolved during construction.
     */
    private val title: String by lazy {
        if (isFeatureEnabled) {
            resourcesService.getString(Strings.subscriptionTitleVariant)
        } else {
            resourcesService.getString(Strings.subscriptionTitle)
        }
    }

    private val subtitle: String by lazy {
        if (isFeatureEnabled) {
            resourcesService.getString(Strings.subscriptionUrlVariant)
        } else {
            resourcesService.getString(Strings.subscriptionUrl)
        }
    }

    init {
        authenticationRegistrationService.observe(ViewModelScopes.of(this)) { state ->
            isLoggedInState.value = state.isLoggedIn
        }

        titleState.value = title
        loginUrlState.value = subtitle.replace("https://", "")

        // Each step suspends in order, so the dialog is hidden only after the fetch returns; the
        // one-time login check then overwrites whatever the observer last set.
        viewModelScope.launch {
            dialogVisibleState.emit(true)
            fetchSubscriptionInfo()
            isLoggedInState.emit(isUserLoggedIn.isLoggedIn())
            dialogVisibleState.emit(false)
        }
    }

    fun getSubtitleFlow() = loginUrlFlow

    /**
     * Wraps the loader's flow as a read-only view.
     */
    fun getSubscriptionInfoFlow() = subscriptionInfoLoader.stateFlow().asStateFlow()

    private suspend fun fetchSubscriptionInfo() {
        subscriptionInfoLoader.fetch { inAppBillingService.getSubscriptionInfo() }
    }

    /**
     * Compared on each call, so the result is not pushed to the screen when the tier changes.
     */
    fun isPremiumUser() = userTierService.currentTier() == UserTier.PREMIUM

    /**
     * The dialog is hidden before navigating; the flag is read at click time to pick the login
     * route.
     */
    fun onLoginClicked() {
        dialogVisibleState.value = false
        if (FeatureFlags.isLoginRedirectEnabled()) {
            uriNavService.navigateToLogin(true)
        } else {
            uriNavService.navigate("login-url/true")
        }
    }

    /** The store's refusals of a purchase, shown as the program's billing error dialogs. */
    private val purchaseFailureState = MutableSharedFlow<SubscriptionOfferError>()
    /**
     * With no replay, an error emitted while nothing collects is dropped.
     */
    val purchaseFailureFlow = purchaseFailureState.asSharedFlow()

    /** The offer's subscribe button: a signed-out viewer signs in first; a signed-in one buys through the store. */
    fun onSubscribeClicked() {
        // The early return hands control to onLoginClicked, so no billing call runs for a
        // signed-out viewer.
        if (!isLoggedInState.value) return onLoginClicked()
        viewModelScope.launch {
            // The account is connected before the subscribe call in the same coroutine.
            inAppBillingService.connectAccount()
            when (val purchase = inAppBillingService.subscribe(false)) {
                is ApiResult.Success -> inAppBillingService.processPurchase(purchase.value, PurchaseSource.PURCHASE)
                is ApiResult.Failure -> if (purchase.error != PurchaseFlowEvent.PurchaseFailure.Cancelled) {
                    // A PurchaseFailure is mapped by messageFor; any other error, or a null result
                    // from messageFor, falls back to fallbackMessageFor.
                    val code = (purchase.error as? PurchaseFlowEvent.PurchaseFailure)?.let(::messageFor) ?: fallbackMessageFor(purchase.error)
                    // The retry callback re-runs onSubscribeClicked, so login state is checked
                    // again; the other two callbacks do nothing.
                    purchaseFailureState.emit(SubscriptionOfferError.GooglePlayError(code.toString(), {}, ::onSubscribeClicked, {}))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same ViewModelScopes key as the registration in init, so this observer is the
        // one removed.
        authenticationRegistrationService.removeObserver(ViewModelScopes.of(this))
    }
}
