/*
 * Coordinates app-wide state for the main screen. It registers child view models, listens on the
 * message bus for blocking accessibility messages, and attaches account and authentication
 * listeners while attached. It also checks pending subscription purchases and mandatory updates.
 * Purchase outcomes leave through two channel-backed flows, and a StateFlow reports whether a
 * restore is running. Lifecycle calls come in pairs: onCreate/onDestroy manage the bus listener
 * and onAttach/onDetach manage the account listeners. FragmentHost members are forwarded by
 * delegation to busyIndicatorService.
 */
package home.viewmodels

import android.content.Context
import android.os.Bundle
import android.util.Log
import authentication.AuthenticationRegistration
import auth.UserAccountServiceProvider
import actions.AirshipAction
import actions.OpenUrlAction
import app.analytics2.ContentMetaSource
import app.analytics2.SessionCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import result.ApiResult
import result.successOrNull
import billing.InAppBillingService
import app.containers.FragmentHost
import com.syvetro.fx.analytics.models.ContentMeta
import com.syvetro.fx.api.login.models.AuthenticationState
import configuration.MailingListHolder
import dispatch.AvailableDispatchers
import viewutils.uniqueId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.analytics.AccountAnalyticsTracker
import player.core.BlockingBackgroundViewsA11yMessage
import messaging.api.MessageBus
import app.navigation.NavigationActions
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel
import ott.android.component.shared.viewmodels.OttViewModel
import settings2.PreferenceCheck
import purchase.Purchase2
import purchase.PurchaseSource
import app.navigation3.PurchaseResult
import tracking.ActionTrackerFacade
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel
import tv.tou.android.shared.toolbar.viewmodels.ToolbarEditModeViewModel
import mandatoryupdate.MandatoryUpdateService
import app.push.airship.AirshipManager
import user.GetUserUseCase
import user.RefreshUser

/**
 * The three child view model parameters are not stored; they are only handed to addChildViewModel
 * while the object is constructed.
 */
class MainViewModel(
    appContext: Context,
    private val authenticationRegistration: AuthenticationRegistration,
    private val getUser: GetUserUseCase,
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val messageService: MessageBus,
    private val urbanAirshipService: AirshipManager,
    private val analyticsService: ContentMetaSource,
    private val userLoginTrackerService: SessionCallback,
    private val accountAnalyticsListener: AccountAnalyticsTracker,
    private val mandatoryUpdateService: MandatoryUpdateService,
    private val inAppBillingService: InAppBillingService,
    private val availableDispatchers: AvailableDispatchers,
    toolbarEditModeViewModel: ToolbarEditModeViewModel,
    toolbarViewModel: ToolbarViewModel,
    messageBannerViewModel: MessageBannerViewModel,
    private val busyIndicatorService: FragmentHost,
    private val analyticsActionEventSender: ActionTrackerFacade,
    private val refreshUser: RefreshUser,
    private val settingsConfigurationProvider: MailingListHolder<ApiConfiguration>,
    private val uriNavigationUseCase: NavigationActions,
    private val shouldShowSignInWall: PreferenceCheck
) : OttViewModel(appContext), FragmentHost by busyIndicatorService {

    companion object

    /**
     * Once setMandatoryUpdateShown sets this to true, shouldDisplayMandatoryUpdate returns false
     * without querying the update service.
     */
    private var mandatoryUpdateShownFlag = false
    /**
     * Mirrors isBlocking of the latest BlockingBackgroundViewsA11yMessage; postMessage is its only
     * writer.
     */
    private val messageNotifier = ObservableBoolean()
    private val toolbarViewModelHolder: ObservableField<ToolbarViewModel> = ObservableField()
    private val messageBannerViewModelHolder: ObservableField<MessageBannerViewModel> = ObservableField()
    private val theme = ObservableInt()
    /**
     * True from the start of onRestorePurchaseClicked until its coroutine ends; exposed read-only
     * through purchasingFlow.
     */
    private val purchasingState = MutableStateFlow(false)
    private val purchasingFlow = purchasingState.asStateFlow()
    /**
     * A rendezvous channel: send in checkSubscriptionPurchase suspends until a collector of
     * purchaseFlow takes the purchase, and receiveAsFlow hands each element to just one collector.
     */
    private val purchaseChannel = Channel<Purchase2>()
    private val purchaseFlow = purchaseChannel.receiveAsFlow()

    /**
     * Works like purchaseChannel, carrying restore outcomes out of onRestorePurchaseClicked.
     */
    private val eventChannel = Channel<PurchaseResult>()
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Initializers and init blocks run in declaration order, so the toolbar child is registered
     * first, the edit-mode child second and the banner child last.
     */
    init {
        toolbarViewModelHolder.set(addChildViewModel(toolbarViewModel))
    }

    private val toolbarEditModeViewModelState = addChildViewModel(toolbarEditModeViewModel)

    init {
        messageBannerViewModelHolder.set(addChildViewModel(messageBannerViewModel))
    }

    /**
     * Kept in a field so that onCreate and onDestroy pass the same function instance to register
     * and unregister.
     */
    private val messageListener: (BlockingBackgroundViewsA11yMessage) -> Unit = { message ->
        postMessage(message)
    }

    private fun openSignIn() {
        uriNavigationUseCase.navigateToLogin()
    }

    private fun postMessage(message: BlockingBackgroundViewsA11yMessage) {
        messageNotifier.set(message.isBlocking)
    }

    /**
     * Requests Airship registration only when the shouldShowSignInWall check is disabled; when it
     * is enabled nothing happens.
     */
    fun checkSignInWall() {
        if (!shouldShowSignInWall.isEnabled){
            urbanAirshipService.requestRegistration()
        }
    }

    /**
     * Navigates to the menu only when the same check is enabled, the opposite condition from
     * checkSignInWall.
     */
    fun navigateIfSignedIn() {
        if (shouldShowSignInWall.isEnabled) {
            uriNavigationUseCase.navigateToMenu()
        }
    }

    /**
     * Returns early when there is no user, or while the billing service's checking flag shows
     * another check in progress. The fetched purchase is kept only if it is a success, its rcId is
     * null or equals the session's, and it is unacknowledged. For example, rcId "a" against
     * session rcId "b" is dropped. The flag is cleared and the service released before the
     * suspending send.
     */
    suspend fun checkSubscriptionPurchase() {
        val session = getUser() ?: return
        if (inAppBillingService.isCheckingPurchase()) {
            return
        }
        inAppBillingService.setCheckingPurchase(true)
        val purchase = inAppBillingService.fetchPurchase(PurchaseSource.PURCHASE_CHECK)
            .successOrNull()
            ?.takeIf { it.rcId == null || it.rcId == session.rcId }
            ?.takeIf { !it.isAcknowledged }
        inAppBillingService.setCheckingPurchase(false)
        inAppBillingService.release()
        purchase?.let {
            purchaseChannel.send(it)
        }
    }

    fun getMessageBannerState(): ObservableField<MessageBannerViewModel> {
        return messageBannerViewModelHolder
    }

    fun getPurchaseFlow(): Flow<Purchase2> {
        return purchaseFlow
    }

    fun getEventFlow(): Flow<PurchaseResult> {
        return eventFlow
    }

    fun getToolbarViewModelState(): ObservableField<ToolbarViewModel> {
        return toolbarViewModelHolder
    }

    fun getMessageNotifier(): ObservableBoolean {
        return messageNotifier
    }

    fun getPurchasingFlow(): StateFlow<Boolean> {
        return purchasingFlow
    }

    fun navigateToUrl(url: String) {
        navigationService.openUrl(url)
    }

    /**
     * Loads the configuration in a coroutine; with no helpUrl nothing happens, otherwise the URL
     * goes to navigateToSubscription.
     */
    fun onHelpCentreClicked() {
        launch {
            val helpUrl = settingsConfigurationProvider
                .load()
                .helpUrl
            if (helpUrl != null) {
                uriNavigationUseCase.navigateToSubscription(helpUrl)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Opts into Airship only when not already opted in, tracking a REGISTER action before
        // opting in.
        if (!isUrbanAirshipRegistered()) {
            registerUrbanAirship()
        }
        // The same uniqueId() key is used in onDetach to remove the listener and stop
        // observing, so both sides must keep using it.
        authenticationRegistration.addAccountListener(uniqueId(), accountAnalyticsListener)
        val authService = userAccountServiceProvider.get()
        // Only LOGGED_OUT_BY_SYSTEM sends the user to login; every other state is ignored.
        authenticationRegistration.observeAuthenticationState(uniqueId()) {
            if (it == AuthenticationState.LOGGED_OUT_BY_SYSTEM)
                openSignIn()
        }
        userLoginTrackerService.onStop()
        launch {
            // Only a logged-in service with a non-null expiry is checked.
            if (authService.isLoggedIn()) {
                authService.getTokenExpiry()?.also {
                    // Milliseconds left before expiry. A token due in 30 minutes gives 1,800,000,
                    // which is in range and triggers fetchUserId. An expired token gives zero or
                    // less and is skipped, as is one due in three hours (10,800,000).
                    val time = it.time - System.currentTimeMillis()
                    // refresh the token when it expires within the next two hours
                    if (time in 1L until 7200000L) {
                        authService.fetchUserId()
                    }
                }
            }
        }
    }

    private fun isUrbanAirshipRegistered(): Boolean {
        return urbanAirshipService.isOptedIn()
    }

    private fun registerUrbanAirship() {
        analyticsActionEventSender.track(AirshipAction.REGISTER)
        urbanAirshipService.setOptedIn(true)
    }

    override fun onCreate(args: Bundle) {
        super.onCreate(args)
        messageService.register(BlockingBackgroundViewsA11yMessage::class, messageListener)
    }

    /**
     * Unregisters before calling super, the reverse of the order used in onCreate.
     */
    override fun onDestroy() {
        messageService.unregister(BlockingBackgroundViewsA11yMessage::class, messageListener)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        userLoginTrackerService.onStart()
        authenticationRegistration.removeAccountListener(uniqueId())
        authenticationRegistration.stopObservingAuthenticationState(uniqueId())
    }

    fun onRestorePurchaseClicked(purchase: Purchase2) {
        // Set before launching so observers see the busy state at once. If restores are blocked, a
        // PurchaseFailure is sent and processPurchase is never called.
        purchasingState.value = true
        launch {
            if (inAppBillingService.isRestoreBlocked()) {
                eventChannel.send(PurchaseResult.PurchaseFailure(purchase))
                return@launch
            }
            when (inAppBillingService.processPurchase(purchase, PurchaseSource.RESTORE)) {
                is ApiResult.Success -> {
                    uriNavigationUseCase.navigateToWatchlist()
                }

                is ApiResult.Failure -> {
                    eventChannel.send(PurchaseResult.PurchaseSuccess(purchase))
                }
            }
        }.invokeOnCompletion {
            purchasingState.value = false
        }
    }

    /**
     * The refresh runs in a launched coroutine, so callers need not suspend.
     */
    fun refreshUserForegrounded() {
        launch {
            refreshUser()
        }
    }

    /**
     * Only records an OpenUrlAction for analytics; unlike navigateToUrl, it opens nothing.
     */
    fun openUrl(url: String) {
        analyticsActionEventSender.track(OpenUrlAction(url))
    }

    fun setMandatoryUpdateShown(isShown: Boolean) {
        mandatoryUpdateShownFlag = isShown
    }

    /**
     * After setMandatoryUpdateShown(true) this returns false at once. Otherwise the service is
     * queried on the io dispatcher, with updateViewModel called with true before the query and
     * false after it.
     */
    suspend fun shouldDisplayMandatoryUpdate(): Boolean {
        if (mandatoryUpdateShownFlag) {
            return false
        }
        updateViewModel(this, true)
        val isMandatoryUpdate = withContext(availableDispatchers.io) {
            mandatoryUpdateService.isUpdateRequired()
        }
        updateViewModel(this, false)
        return isMandatoryUpdate
    }

    /**
     * A null destination is logged as null but tracked as a ContentMeta named "unknown".
     */
    fun logDestination(destination: String?) {
        Log.v("MainViewModel", "destination -> $destination")
        analyticsService.trackPage(ContentMeta(destination ?: "unknown"))
    }
}
