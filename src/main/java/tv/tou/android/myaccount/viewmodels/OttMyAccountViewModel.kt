/*
 * Drives a my-account screen by turning a user into plan state, a product item, email-confirmation
 * state and at most one visible message banner, and by exposing navigation actions. Construction
 * subscribes to session tier changes, applies the session-cached user, then combines the user and
 * mailing-list state holders so each change republishes loadStates and re-applies a successful
 * user. fetchMyAccount starts the user and mailing-list requests as child coroutines. A resend
 * first clears plan, product and failure state through resetAlerts. The four injected banners are
 * exposed by getters, and activeMessageFlow records the one shown last.
 */
package tv.tou.android.myaccount.viewmodels

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import billing.InAppBillingService
import configuration.MailingListHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.config2.MailingListRepository
import tv.tou.android.domain.subscription.models.ProfileMessage as AccountMessage
import models.AccountMessages
import app.products.ProductItem
import models.SubscriptionPlanState
import models.buttonBackgroundColorFor
import models.iconFor
import models.titleColorFor
import models.toAccountMessages
import ott.android.component.shared.viewmodels.BannerViewModel
import app.device.PlatformDetector
import androidx.core.text.HtmlCompat
import profile.User
import app.resources.ResourceProvider
import result.ApiResult
import result.Result as Outcome
import result.successOrNull
import state.UiState
import state.ActionStateFlow as UiStateHolder
import strings.AccountStrings
import tv.tou.android.domain.subscription.models.MessageLink as Link
import tv.tou.android.domain.subscription.models.MessageCallToAction as MessageCta
import actions.MessageAction as MessageCtaType
import theme.ColorIds
import theme.ThemeDrawables
import app.feed.Tier as UserTier
import tv.tou.android.iapbilling.viewmodels.SubscriptionOfferViewModel
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration
import account.ResendConfirmationEmail
import userdata.UserRepository
import user.GetUserUseCase as GetUser

/**
 * View model to handle user interactions in the my account screen.
 */
class OttMyAccountViewModel(
    private val emailResendViewModel: BannerViewModel,
    private val generalMessageViewModel: BannerViewModel,
    private val subscriptionMessageViewModel: BannerViewModel,
    private val paymentMessageViewModel: BannerViewModel,
    private val resourcesService: ResourceProvider,
    private val ottAuthenticationService: dagger.Lazy<AuthSession>,
    private val resendConfirmationEmail: ResendConfirmationEmail,
    private val apiConfiguration: MailingListHolder<SettingsConfiguration>,
    private val mailingListService: MailingListRepository,
    private val getUser: GetUser,
    inAppBillingService: InAppBillingService,
    private val userRepository: UserRepository,
) : SubscriptionOfferViewModel(inAppBillingService, resourcesService) {

    /** Emits the result of each confirmation email resend. */
    private val resendResultChannel = Channel<Boolean>()
    /**
     * The channel is a rendezvous channel, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    val resendResult: Flow<Boolean> = resendResultChannel.receiveAsFlow()

    /** [StateFlow] to emit whether the user's email is confirmed. */
    private val emailConfirmedState = MutableStateFlow(true)
    /**
     * Starts true so no confirmation alert is implied until a user with an unconfirmed email is
     * handled.
     */
    val isEmailConfirmed: StateFlow<Boolean> = emailConfirmedState.asStateFlow()

    /** Emits when the email confirmation alert is closed. */
    private val emailAlertClosedChannel = Channel<Boolean>()
    val emailAlertClosed: Flow<Boolean> = emailAlertClosedChannel.receiveAsFlow()

    /**
     * Its state is read only through userState, which combineCalls pairs with mailingListFlow.
     */
    private val userStateHolder = UiStateHolder<User?>()
    private val userState = userStateHolder.state.asStateFlow()

    /** Holds the Mailing List config. */
    private val mailingListStateHolder = UiStateHolder<List<MailingListConfiguration>>()
    private val mailingListFlow = mailingListStateHolder.state.asStateFlow()

    /**
     * Null until a non-null user is handled; resetAlerts sets it back to null.
     */
    private val accountState = MutableStateFlow<ProductItem?>(null)
    val accountFlow: StateFlow<ProductItem?> = accountState.asStateFlow()

    private val planState = MutableStateFlow<SubscriptionPlanState?>(null)
    val planFlow: StateFlow<SubscriptionPlanState?> = planState.asStateFlow()

    /**
     * Holds the messages mapped from the last handled user, exposed through getConfirmStateFlow.
     */
    private val confirmState = MutableStateFlow<AccountMessages?>(null)
    private val confirmFlow = confirmState.asStateFlow()

    /** [StateFlow] to emit the active banner message if any. */
    private val activeMessageFlow = MutableStateFlow<BannerViewModel?>(null)
    private val activeMessage = activeMessageFlow.asStateFlow()

    /**
     * Always replaced with a two-item list, mailing lists first and user second, so consumers can
     * rely on that order.
     */
    private var messageFlow = MutableStateFlow<List<UiState<Any?>>>(emptyList())
    val loadStates: StateFlow<List<UiState<Any?>>> = messageFlow.asStateFlow()

    /** Set when the profile could not be fetched from the API. */
    private val fetchFailedState = MutableStateFlow<Boolean?>(false)
    private val fetchFailed = fetchFailedState.asStateFlow()

    /** Emits when the user chooses to subscribe from a message. */
    private val freeTrialChannel = Channel<Boolean>()
    /**
     * Rendezvous channel as well; a Subscribe call to action stays suspended until the screen
     * collects it.
     */
    val freeTrialFlow: Flow<Boolean> = freeTrialChannel.receiveAsFlow()

    /**
     * The cached user is applied synchronously, so plan and product state can show before any
     * fetch finishes; the combine collector is started last.
     */
    init {
        collectUserTierChange()
        handleAccountState(cachedUser())
        combineCalls()
    }

    /**
     * Handles the call to action of a message.
     */
    private fun onMessageCtaClicked(action: MessageCta) {
        // Three management-style actions share one web page, and any action type not listed falls
        // back to treating its url as a deep link.
        when (action.action) {
            MessageCtaType.OpenUrl -> navigateToUri(action.url)
            MessageCtaType.ManageMySubscription,
            MessageCtaType.Unsubscribe,
            MessageCtaType.UpdatePaymentMethod -> navigateToManage()

            MessageCtaType.Subscribe -> {
                // Sending is done in a coroutine because send suspends until freeTrialFlow is
                // collected.
                viewModelScope.launch {
                    freeTrialChannel.send(true)
                }
            }

            else -> navigateToDeepLink(action.url)
        }
    }

    /**
     * Clears the account state before it is fetched again.
     */
    private fun resetAlerts() {
        // Null rather than false keeps isResendAvailable false until a new fetch result sets the
        // flag again.
        fetchFailedState.value = null
        accountState.value = null
        planState.value = null
    }


    /**
     * Shows the first available message, in order general, subscription, payment.
     */
    private fun handleMessageCta(cta: AccountMessages) {
        // Example: general null and subscription present shows only the subscription banner. A
        // payment message shows nothing on Android TV, and in that case, as when all three are
        // null, activeMessageFlow keeps its previous banner.
        val general = cta.general
        val subscription = cta.subscription
        val payment = cta.payment
        if (general != null) {
            showBannerFor(general, generalMessageViewModel)
        } else if (subscription != null) {
            showBannerFor(subscription, subscriptionMessageViewModel)
        } else if (payment != null) {
            if (!PlatformDetector.isAndroidTv()) {
                showBannerFor(payment, paymentMessageViewModel)
            }
        }
    }


    /**
     * Shows the alert asking the user to confirm the email address.
     */
    private fun setEmailConfirmAlert() {
        // The resource text is parsed as HTML in compact mode, so its markup becomes styled spans
        // rather than literal tags.
        val subtitleMessage = HtmlCompat.fromHtml(resourcesService.getString(AccountStrings.emailConfirmationMessage), HtmlCompat.FROM_HTML_MODE_COMPACT)
        emailResendViewModel.showBanner(
            ThemeDrawables.emailConfirmationIcon,
            resourcesService.getString(AccountStrings.emailConfirmationTitle),
            subtitleMessage,
            cta = resourcesService.getString(AccountStrings.resendEmail),
            titleColor = ColorIds.alertColor,
            barColor = ColorIds.alertColor,
            paragraphOnClick = {
                viewModelScope.launch {
                    // Tapping the paragraph of the alert reports a close through the
                    // emailAlertClosed flow.
                    emailAlertClosedChannel.send(true)
                }
            },
            ctaOnClick = {
                viewModelScope.launch {
                    // The Boolean returned by the resend use case is forwarded unchanged to
                    // resendResult collectors.
                    resendResultChannel.send(resendConfirmationEmail())
                }
            },
        )
        // The email alert becomes active only if no banner is active, whereas showBannerFor
        // overwrites unconditionally. Because handleAccountState picks a message banner first, a
        // message keeps priority over the alert.
        if (activeMessageFlow.value == null) activeMessageFlow.value = emailResendViewModel
    }

    /**
     * Show message in the given banner.
     */
    private fun showBannerFor(cta: AccountMessage, banner: BannerViewModel) {
        // Paragraph texts are joined with newlines, so paragraphs "A" and "B" give "A\nB". A
        // paragraph tap follows only the first link found across all paragraphs and does nothing
        // when there are none. The button text is null without a primary call to action.
        banner.showBanner(
            iconFor(cta.level),
            cta.title,
            cta.paragraphs.joinToString("\n") { it.text },
            cta = cta.primaryCallToAction?.text,
            titleColor = titleColorFor(cta.level),
            barColor = buttonBackgroundColorFor(cta.level),
            paragraphOnClick = {
                cta.paragraphs.flatMap { it.links }.firstOrNull()?.let { onLinkClicked(it) }
            },
            ctaOnClick = {
                cta.primaryCallToAction?.let { onMessageCtaClicked(it) }
            },
        )
        activeMessageFlow.value = banner
    }

    /**
     * Loading and error states are ignored, so a failed fetch leaves the previously shown account
     * state in place.
     */
    private fun onUserStateChanged(state: UiState<User?>) {
        if (state !is UiState.Success) return
        handleAccountState(state.data)
    }

    /**
     * Handle account state.
     */
    private fun handleAccountState(account: User?) {

        // A null user leaves every state untouched, including a failure flag already set.
        if (account != null) {
            fetchFailedState.value = false
            val subscription = account.subscription
            // Example: an inactive subscription gives SubscriptionPlanState(false, true), no
            // subscription gives (false, false), and an active one reports true with whether an
            // upgrade option exists plus the plan details.
            if (subscription != null && subscription.isActive) {
                val plan = subscription.product.plan
                planState.value = SubscriptionPlanState(
                    true,
                    subscription.upgradeOption != null,
                    plan.name,
                    plan.features,
                    plan.description,
                )
            } else {
                planState.value = SubscriptionPlanState(false, subscription != null)
            }

            val cta = toAccountMessages(account.messages)
            handleMessageCta(cta = cta)
            confirmState.value = cta
            accountState.value = ProductItem(
                account.productId,
                account.productName,
                account.productPrice,
                account.currency,
                account.productTitle,
            )

            // The alert is shown after the message banner has been chosen, so the check in
            // setEmailConfirmAlert sees any banner set by handleMessageCta.
            val emailConfirmed = account.isEmailConfirmed
            emailConfirmedState.value = emailConfirmed
            if (!emailConfirmed) setEmailConfirmAlert()
        }
    }

    fun onLinkClicked(link: Link) {
        viewModelScope.launch {
            // The link's own external flag decides between opening the url and routing it inside
            // the app.
            if (link.isExternal) navigateToUri(link.url)
            else navigateToDeepLink(link.url)
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Both steps run in one coroutine, so navigation home happens only after logout
            // returns.
            ottAuthenticationService.get().logout()
            uriNavigationUseCase.navigateToHome()
        }
    }

    fun navigateToManage() {
        // The link comes from string resources and is opened directly, without a coroutine.
        val link = resourcesService.getString(AccountStrings.manageSubscriptionLink)
        uriNavigationUseCase.navigateToWebPage(link)
    }

    fun navigateToHelp() {
        viewModelScope.launch {
            // A null configuration passes a null url on to navigateToUri.
            navigateToUri(apiConfiguration.get()?.helpUrl)
        }
    }

    fun navigateToPrivacy() {
        viewModelScope.launch {
            navigateToUri(apiConfiguration.get()?.privacyUrl)
        }
    }

    fun navigateToSubscriptionTerms() {
        viewModelScope.launch {
            navigateToUri(apiConfiguration.get()?.subscriptionTermsUrl)
        }
    }

    fun navigateToUpdate() {
        viewModelScope.launch {
            navigateToUri(apiConfiguration.get()?.membershipCenterUrl)
        }
    }

    fun onEmailResendClicked() {
        // Old plan, product and failure state are cleared before the refetch, so stale values are
        // not shown while it runs.
        resetAlerts()
        fetchMyAccount()
    }

    fun isResendAvailable(): Boolean {
        // True only when the last fetch failed and the session also has no user to fall back on.
        return fetchFailed.value == true && getUser() == null

    }

    /**
     * Fetch the user's account, and the mailing lists when [refresh] is true.
     */
    fun fetchMyAccount(refresh: Boolean? = true) {
        viewModelScope.launch {
            // Subscription info from the base class is requested before either async block is
            // started.
            fetchSubscriptionInfo()
            // Neither async result is awaited. The two blocks run as children of the launched
            // coroutine, alongside each other.
            async {
                userStateHolder.run {
                    try {
                        // A successful response is paired with the cached profile, or null when
                        // that lookup fails.
                        val response = ottAuthenticationService.get().fetchUser(forceFetch = true)
                        val mapped = when (response) {
                            is ApiResult.Success -> ApiResult.Success(User(response.value, userRepository.fetchCachedProfile().successOrNull()))
                            is ApiResult.Failure -> {
                                // A failed fetch still yields Outcome.Success, carrying the cached
                                // user or null, so only thrown exceptions produce Outcome.Error.
                                fetchFailedState.value = true
                                ApiResult.Failure(Unit)
                            }
                        }
                        // fall back to the cached user when the profile can't be fetched
                        val user = when (mapped) {
                            is ApiResult.Success -> mapped.value
                            is ApiResult.Failure -> cachedUser()
                        }
                        Outcome.Success(user)
                    } catch (e: Throwable) {
                        Outcome.Error(e)
                    }
                }
            }
            // Both null and false skip the mailing-list request; only true triggers it.
            if (refresh == true) {
                async {
                    mailingListStateHolder.run {
                        mailingListService.fetchMailingLists()
                    }
                }
            }
        }
    }

    private fun collectUserTierChange() {
        // The StateFlow from stateIn is discarded. Eager sharing just keeps the collector running
        // in viewModelScope, re-applying the cached user on each tier emission.
        ottAuthenticationService.get()
            .observeAuthSessionTiers()
            .onEach {
                // refresh account details for updated user tier if any
                handleAccountState(cachedUser())
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UserTier.STANDARD)
    }

    private fun combineCalls() {
        // combine emits only after both flows have a value, then again on every change to either
        // one.
        combine(userState, mailingListFlow) { user, mailingLists ->
            messageFlow.value = listOf(mailingLists, user)
            onUserStateChanged(user)
        }.launchIn(viewModelScope)
    }

    /** The session's user; its profile comes with the next fetch. */
    private fun cachedUser(): User? = getUser()?.let { User(it, null) }

    /**
     * Same instance that setEmailConfirmAlert configures.
     */
    val emailConfirmBanner: BannerViewModel
        get() = emailResendViewModel

    /**
     * First in priority order when choosing which message banner to show.
     */
    val generalBanner: BannerViewModel
        get() = generalMessageViewModel

    /**
     * Shown only when there is no general message.
     */
    fun getSubscriptionBanner(): BannerViewModel {
        return subscriptionMessageViewModel
    }

    /**
     * Feeds the first item of loadStates as well.
     */
    fun getMailingListFlow(): StateFlow<UiState<List<MailingListConfiguration>>> {
        return mailingListFlow
    }

    /**
     * Null until a non-null user has been handled.
     */
    fun getConfirmStateFlow(): StateFlow<AccountMessages?> {
        return confirmFlow
    }

    /**
     * Never shown on Android TV, because handleMessageCta skips payment messages there.
     */
    fun getPaymentBanner(): BannerViewModel {
        return paymentMessageViewModel
    }

}
