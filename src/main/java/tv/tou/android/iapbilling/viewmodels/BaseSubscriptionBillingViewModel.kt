/*
 * Drives an in-app subscription purchase from the subscribe button through billing, account checks
 * and restore, and reports progress and errors to the UI through flows. Each user action sets the
 * shared loading and interactive flags with setLoadingStateActive, runs its work in a coroutine,
 * and resets them with setLoadingStateIdle when that coroutine completes. subscribeUser asks the
 * billing service to subscribe, processes the returned purchase and passes the outcome to
 * handlePurchaseResult. Failure events go to handlePurchaseFlowFailure, which either navigates or
 * emits a SubscriptionOfferError carrying callbacks for help, retry, restore or back. Results from
 * other screens re-enter the flow through the public result methods, and subclasses supply the
 * message strings and may override onRestoreSucceeded.
 */
package tv.tou.android.iapbilling.viewmodels

import app.auth2.NavTarget
import app.listeners.PlayerActionListener
import androidx.lifecycle.viewModelScope
import result.ApiResult
import result.requireError
import billing.InAppBillingService
import app.config2.AppInfo
import app.device.PlatformDetector
import ui.toast.OttDisplay
import events.ResultEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import configuration.MailingListHolder
import purchasemessages.fallbackMessageFor
import purchasemessages.messageFor
import purchase.Purchase2
import purchases.PurchaseFlowEvent
import purchase.PurchaseSource as PurchaseType
import app.resources.ResourceProvider
import app.databinding3.StringResources
import app.navigation3.Destination
import app.navigation3.OrderResult
import app.navigation3.Tab
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration

/**
 * Subclasses must provide the four message strings. The billing service is released in onCleared,
 * so it must not be used after the view model is cleared.
 */
public abstract class BaseSubscriptionBillingViewModel(
    private val buildConfigService: AppInfo,
    private val displayMessageService: OttDisplay,
    private val inAppBillingService: InAppBillingService,
    private val analyticsSubscriptionEventSender: PlayerActionListener,
    private val resourcesService: ResourceProvider,
    private val settingsConfigurationProvider: MailingListHolder<SettingsConfiguration>
) : OttBaseViewModel() {

    /**
     * Passed to profile navigation, both for a ProfileRequired failure and after a successful
     * account check that finds an email.
     */
    protected abstract val subscribeMessage: String
    protected abstract val retryMessage: String
    /**
     * Passed to help navigation when the failure event is HelpRequired.
     */
    protected abstract val restoreMessage: String
    /**
     * Passed to account-confirmation navigation when the failure event is
     * SubscriptionConfirmationRequired.
     */
    protected abstract val helpMessage: String

    /**
     * Emits whether a loading progress wheel is currently showing onscreen.
     * Defaults to false on initialization.
     */
    private val mutableLoadingStateFlow = MutableStateFlow(false)
    public val loadingStateFlow: StateFlow<Boolean> = mutableLoadingStateFlow.asStateFlow()

    /**
     * Emits whether we allow navigation and interaction with the underlying view.
     *
     * Defaults to true on initialization.
     */
    private val mutableInteractiveStateFlow = MutableStateFlow(true)
    public val interactiveStateFlow: StateFlow<Boolean> = mutableInteractiveStateFlow.asStateFlow()

    /** The billing card's subscribe button is active while the flow takes input (no purchase being checked). */
    public val billingStatus: StateFlow<Boolean> get() = interactiveStateFlow

    /**
     * Emits whenever we encounter an error in-flight that should halt the subscription flow.
     */
    private val mutablePurchaseFailureFlow = MutableSharedFlow<SubscriptionOfferError>()
    /**
     * Created with no replay or buffer. An error emitted while nothing collects is dropped, and
     * emit suspends until the current collectors take it.
     */
    public val purchaseFailureFlow: SharedFlow<SubscriptionOfferError> = mutablePurchaseFailureFlow.asSharedFlow()

    /**
     * Emits when the user navigates back out of the flow.
     */
    private val mutableSuccessFlow = MutableSharedFlow<Boolean>()
    /**
     * Only ever emits true, and only from onBackClicked.
     */
    public val successFlow: SharedFlow<Boolean> = mutableSuccessFlow.asSharedFlow()

    /**
     * Emits the outcome of the purchase processing.
     */
    private val mutableErrorFlow = MutableSharedFlow<ResultEvent>()
    private val errorFlow: SharedFlow<ResultEvent> = mutableErrorFlow.asSharedFlow()

    /**
     * Mirror of setLoadingStateActive. The flags are plain booleans, not counters, so nested
     * active calls are all cleared by the first idle call.
     */
    private fun setLoadingStateIdle() {
        mutableInteractiveStateFlow.value = true
        inAppBillingService.setCheckingPurchase(false)
        mutableLoadingStateFlow.value = false
    }

    /**
     * The flag is forwarded to the billing service's subscribe call. Each caller has already
     * called setLoadingStateActive and resets the flags in its own completion callback.
     */
    private suspend fun subscribeUser(isAccountConfirmationRequired: Boolean) {
        when (val result = inAppBillingService.subscribe(isAccountConfirmationRequired)) {
            is ApiResult.Success -> {
                // The success value is the purchase record, which is passed whole to
                // processPurchase and handlePurchaseResult.
                val orderId = result.value

                // Sets flags the caller already set, so this call has no extra effect on its own.
                setLoadingStateActive()
                val purchaseResult = inAppBillingService.processPurchase(orderId, PurchaseType.PURCHASE)
                handlePurchaseResult(purchaseResult, orderId)
            }

            else -> {
                // Failure handling runs in a separate coroutine, so the caller's completion
                // callback does not wait for it. ResultEvent.Error is emitted only after that
                // handling finishes, from yet another coroutine.
                viewModelScope.launch {
                    handlePurchaseFlowFailure(result.requireError())
                }.invokeOnCompletion {
                    viewModelScope.launch {
                        mutableErrorFlow.emit(ResultEvent.Error)
                    }
                }
            }
        }
    }

    /**
     * isCancelled is inverted into the account-confirmation flag. false calls subscribe(true) and
     * true calls subscribe(false).
     */
    private fun continueWithSubscriptionFromResult(isCancelled: Boolean) {
        setLoadingStateActive()
        viewModelScope.launch {
            subscribeUser(!isCancelled)
        }.invokeOnCompletion {
            setLoadingStateIdle()
        }
    }

    private suspend fun handlePurchaseResult(result: ApiResult<Unit, PurchaseFlowEvent>, purchase: Purchase2) {
        when {
            // Success goes to the private errorFlow, which carries both outcomes. Failure shows a
            // PurchaseError with OrderCancelled, using the purchase's order id or an empty string
            // when there is none.
            result.isSuccess -> mutableErrorFlow.emit(ResultEvent.Success)
            else -> mutablePurchaseFailureFlow.emit(
                SubscriptionOfferError.PurchaseError(
                    OrderResult.OrderCancelled(purchase.orderId.orEmpty()),
                    ::onHelpClicked,
                    ::onBackClicked
                )
            )
        }
    }

    /**
     * Maps each purchase-flow event either to navigation, to an emitted SubscriptionOfferError, or
     * to nothing. Cancelled, Pending and Unknown purchases are ignored without any message.
     */
    private suspend fun handlePurchaseFlowFailure(c: PurchaseFlowEvent) {
        when (c) {
            is PurchaseFlowEvent.SubscribeUserFailed -> onSubscribeUserFailure()
            is PurchaseFlowEvent.ProfileRequired -> uriNavigationUseCase.navigateToProfile(subscribeMessage)
            is PurchaseFlowEvent.HelpRequired -> uriNavigationUseCase.navigateToHelp(restoreMessage)
            is PurchaseFlowEvent.SubscriptionConfirmationRequired -> uriNavigationUseCase.navigateToSubscriptionAccountConfirmation(helpMessage, fromSubscription = true)
            is PurchaseFlowEvent.WatchlistRequired -> uriNavigationUseCase.navigateToWatchlist()
            is PurchaseFlowEvent.PurchaseFailure -> when (c) {
                is PurchaseFlowEvent.PurchaseFailure.AlreadyOwned -> {
                    // Emitted inline within this suspend call, unlike the Google Play errors
                    // below, which each launch a new coroutine.
                    mutablePurchaseFailureFlow.emit(
                        SubscriptionOfferError.AlreadyPurchasedError(
                            ::onRestoreButtonClicked,
                            ::onBackClicked
                        )
                    )
                }

                is PurchaseFlowEvent.PurchaseFailure.Cancelled -> Unit
                is PurchaseFlowEvent.PurchaseFailure.Pending -> Unit
                is PurchaseFlowEvent.PurchaseFailure.Unknown -> Unit
                is PurchaseFlowEvent.PurchaseFailure.Network,
                is PurchaseFlowEvent.PurchaseFailure.Billing,
                is PurchaseFlowEvent.PurchaseFailure.Item,
                is PurchaseFlowEvent.PurchaseFailure.Service,
                is PurchaseFlowEvent.PurchaseFailure.Developer,
                is PurchaseFlowEvent.PurchaseFailure.Unexpected,
                is PurchaseFlowEvent.PurchaseFailure.Timeout -> viewModelScope.launch {
                    // The retry callback restarts subscribeUser without account confirmation. The
                    // text comes from messageFor for the specific failure.
                    mutablePurchaseFailureFlow.emit(
                        SubscriptionOfferError.GooglePlayError(
                            message = messageFor(c).toString(),
                            onHelpClicked = ::onHelpClicked,
                            onRetryButtonClicked = ::onRetrySubscribeUserButtonClicked,
                            onBackClicked = ::onBackClicked
                        )
                    )
                }
            }

            is PurchaseFlowEvent.WrongAccount,
            is PurchaseFlowEvent.Alert,
            is PurchaseFlowEvent.Unexpected -> when {
                // The wrong-application dialog is chosen only when sessionId and locale differ,
                // and both values are formatted into its message. When they are equal, a generic
                // Google Play error is shown instead.
                buildConfigService.sessionId != buildConfigService.locale -> {
                    val message = resourcesService.getFormattedString(
                        StringResources.wrongApplicationMessage,
                        buildConfigService.sessionId,
                        buildConfigService.locale
                    )

                    viewModelScope.launch {
                        mutablePurchaseFailureFlow.emit(SubscriptionOfferError.WrongApplicationError(message, ::onBackClicked))
                    }
                }

                else -> viewModelScope.launch {
                    // Same dialog as the billing failures, but the text comes from
                    // fallbackMessageFor.
                    mutablePurchaseFailureFlow.emit(
                        SubscriptionOfferError.GooglePlayError(
                            message = fallbackMessageFor(c).toString(),
                            onHelpClicked = ::onHelpClicked,
                            onRetryButtonClicked = ::onRetrySubscribeUserButtonClicked,
                            onBackClicked = ::onBackClicked,
                        )
                    )
                }
            }

            is PurchaseFlowEvent.ShowMessage -> {
                // Shows the generic error message instead of a dialog; the purchase failure flow
                // does not emit.
                displayMessageService.displayMessage(resourcesService.getString(StringResources.genericErrorMessage), duration = -1)
            }
        }
    }

    /**
     * Back from any error dialog, and the marketing screen's dismiss button, end the flow through successFlow.
     */
    fun onBackClicked() {
        // Launched because emit suspends. The UI ends the flow on receiving true.
        viewModelScope.launch {
            mutableSuccessFlow.emit(true)
        }
    }

    private fun onHelpClicked() {
        viewModelScope.launch {
            // The configuration is loaded on every click, and its helpUrl is opened as a deep
            // link.
            val settingsConfig = settingsConfigurationProvider.load()
            navigateToDeepLink(settingsConfig.helpUrl)
        }
    }

    private fun onRestoreButtonClicked() {
        setLoadingStateActive()

        // Runs in a new IO-dispatcher scope rather than viewModelScope, so clearing the view model
        // does not cancel it. The idle reset still runs on completion.
        CoroutineScope(Dispatchers.IO).launch {
            when (val purchaseResult = inAppBillingService.fetchPurchase(PurchaseType.RESTORE)) {
                is ApiResult.Success -> {
                    val orderId = purchaseResult.value
                    val authSessionResult = authProvider.getSession()

                    // A session with no current user gets the generic message and no restore.
                    when (val profile = authSessionResult.currentUser()) {
                        null -> {
                            displayMessageService.displayMessage(resourcesService.getString(StringResources.genericErrorMessage), duration = -1)
                        }

                        else -> when {
                            // The restore proceeds when the purchase carries no rcId or one equal
                            // to the profile's. For example, purchase rcId "A" with profile rcId
                            // "B" falls to the PurchaseError branch.
                            orderId.rcId == null || orderId.rcId == profile.rcId -> {
                                val processResult = inAppBillingService.processPurchase(orderId, PurchaseType.RESTORE)

                                handlePurchaseResult(processResult, orderId)
                            }

                            else -> {
                                // Uses OrderPlaced, unlike the OrderCancelled of a failed
                                // processing, with an empty string when there is no order id.
                                mutablePurchaseFailureFlow.emit(
                                    SubscriptionOfferError.PurchaseError(
                                        OrderResult.OrderPlaced(orderId.orderId.orEmpty()),
                                        ::onHelpClicked,
                                        ::onBackClicked
                                    )
                                )
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // A failed purchase fetch shows only the generic message.
                    displayMessageService.displayMessage(resourcesService.getString(StringResources.genericErrorMessage), duration = -1)
                }
            }
        }.invokeOnCompletion {
            setLoadingStateIdle()
        }
    }

    /**
     * Retrying always subscribes without requiring account confirmation.
     */
    private fun onRetrySubscribeUserButtonClicked() {
        setLoadingStateActive()
        viewModelScope.launch {
            subscribeUser(false)
        }.invokeOnCompletion {
            setLoadingStateIdle()
        }
    }

    /**
     * Sets the same three values as setLoadingStateIdle, to the opposite state.
     */
    private fun setLoadingStateActive() {
        mutableInteractiveStateFlow.value = false
        inAppBillingService.setCheckingPurchase(true)
        mutableLoadingStateFlow.value = true
    }

    /**
     * HomeTab runs the restore hook. SearchTab subscribes with confirmation required, SettingsTab
     * subscribes without it, and ProfileTab takes the failure navigation.
     */
    public fun onSubscriptionConnectedAccountResult(result: Tab) {
        when (result) {
            is Tab.HomeTab -> viewModelScope.launch {
                onRestoreSucceeded()
            }
            is Tab.SearchTab -> continueWithSubscriptionFromResult(false)
            is Tab.SettingsTab -> continueWithSubscriptionFromResult(true)
            is Tab.ProfileTab -> onSubscribeUserFailure()
        }
    }

    /**
     * Also resumes the subscription with account confirmation required, after the base class has
     * run.
     */
    override fun startPlayer() {
        super.startPlayer()
        continueWithSubscriptionFromResult(false)
    }

    /**
     * Same as startPlayer: after the base call, it resumes subscribing with confirmation required.
     */
    override fun stopPlayer() {
        super.stopPlayer()
        continueWithSubscriptionFromResult(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup, so the billing service stays usable until then.
        inAppBillingService.release()
    }

    /**
     * Called only for a HomeTab result. The default does nothing.
     */
    protected open suspend fun onRestoreSucceeded() {
        // To be overridden as needed
    }

    /**
     * Entry point for a new subscription attempt.
     */
    public fun onSubscribeButtonClicked() {
        setLoadingStateActive()
        // Analytics start is sent before any check, so it fires even when the kill switch then
        // stops the flow.
        analyticsSubscriptionEventSender.onStart()

        viewModelScope.launch {
            when {
                // Stop here while the billing kill-switch is active.
                inAppBillingService.isKillSwitchActive() -> mutablePurchaseFailureFlow.emit(
                    SubscriptionOfferError.KillSwitchActiveError(
                        ::onSubscribeButtonClicked,
                        ::onBackClicked
                    )
                )
                else -> {
                    val authSession = authProvider.getSession()

                    when {
                        // A signed-out user only gets the player progress indicator, and only if
                        // player is non-null. No error is emitted.
                        !authSession.isLoggedIn() -> player?.setProgressVisible(true)
                        else -> {
                            // The account is connected before the user is fetched again with
                            // forceFetch.
                            inAppBillingService.connectAccount()

                            when (val sessionResult = authSession.fetchUser(forceFetch = true)) {
                                is ApiResult.Success -> when (sessionResult.value.email) {
                                    // A validated session without an email shows
                                    // NoEmailError; otherwise the user continues to profile
                                    // navigation.
                                    null -> {
                                        mutablePurchaseFailureFlow.emit(
                                            SubscriptionOfferError.NoEmailError(
                                                ::onHelpClicked,
                                                ::onBackClicked
                                            )
                                        )
                                    }
                                    else -> uriNavigationUseCase.navigateToProfile(subscribeMessage)
                                }

                                is ApiResult.Failure -> {
                                    // A failed user fetch shows the generic message and leaves the
                                    // user on the current screen.
                                    displayMessageService.displayMessage(resourcesService.getString(StringResources.genericErrorMessage), duration = -1)
                                }
                            }
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs however the coroutine ends, including after the NoEmailError emission, which
            // hands control to the dialog's callbacks.
            setLoadingStateIdle()
        }
    }

    /** The subscribe button of the account page's billing card. */
    public fun onActionClick(): Unit = onSubscribeButtonClicked()

    /**
     * TV goes to sign-in, mobile goes to the create-account screen, and any other platform
     * closes.
     */
    protected fun onSubscribeUserFailure() {
        // Checks run in order and the first match wins. Any device that is neither TV nor standard
        // just navigates back.
        when {
            PlatformDetector.isAndroidTv() -> uriNavigationUseCase.navigateToLogin(clearBackStack = true, showSignUp = true)
            PlatformDetector.isStandardDevice() -> uriNavigationUseCase.navigateToCreateAccount(clearBackStack = true, showBottomBar = true)
            else -> uriNavigationUseCase.navigateBack()
        }
    }

    /**
     * SearchDestination subscribes without account confirmation, and SettingsDestination takes the
     * failure navigation.
     */
    public fun onPurchaseResult(result: Destination) {
        when (result) {
            is Destination.SearchDestination -> continueWithSubscriptionFromResult(true)
            is Destination.SettingsDestination -> onSubscribeUserFailure()
            // HomeDestination deliberately takes no action.
            is Destination.HomeDestination -> Unit
        }
    }

    /**
     * Only a completed account name subscribes, with confirmation required. false does nothing.
     */
    public fun onAccountNameCompletionResult(isCompleted: Boolean) {
        when {
            isCompleted -> {
                setLoadingStateActive()
                viewModelScope.launch {
                    subscribeUser(true)
                }.invokeOnCompletion {
                    setLoadingStateIdle()
                }
            }
        }
    }

    /**
     * Both Back and Close resume subscribing with confirmation required.
     */
    public fun onAccountResult(result: NavTarget) {
        when (result) {
            NavTarget.Back, NavTarget.Close -> continueWithSubscriptionFromResult(false)
        }
    }
}
