/*
 * Backs a screen shown after subscribing. On creation it force-fetches the user profile, and every
 * text and flag it exposes is derived from that one profile state, so they all switch together
 * once the fetch succeeds. A loading flag is raised while the profile fetch or a resend of the
 * confirmation email runs. It is cleared when that coroutine completes, whatever the outcome.
 * One-shot messages and close requests pass through channels exposed as flows, so each event is
 * delivered to a single collector.
 */
package tv.tou.android.iapbilling.viewmodels

import androidx.lifecycle.viewModelScope
import result.ApiResult
import app.resources.ResourceProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.AppSession as SessionProfile
import auth.AuthProvider
import account.ResendConfirmationEmail as ViewModelComponentBase
import analytics.bus.PageViewedEvent
import ott.android.component.shared.viewmodels.OttBaseViewModel
import app.databinding3.StringResources

class SubscriptionSuccessViewModel(
    private val authenticationServiceProvider: AuthProvider,
    private val resendConfirmationEmail: ViewModelComponentBase,
    private val resourcesService: ResourceProvider,
) : OttBaseViewModel() {

    /**
     * WhileSubscribed with no timeout stops the upstream maps when the last collector leaves and
     * restarts them on the next subscription.
     */
    private val sharing = SharingStarted.WhileSubscribed()

    private val loadingState = MutableStateFlow(true)
    /**
     * Null until a fetch succeeds; the maps below treat null like a confirmed profile, so the
     * confirmed wording shows by default.
     */
    private val subscriptionState = MutableStateFlow<SessionProfile?>(null)

    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Example: isEmailConfirmed false gives the requested title, while true or a null profile
     * gives the regular title; before the first emission the value is "".
     */
    val titleTextFlow = subscriptionState.map { profile ->
        if (profile?.isEmailConfirmed == false) {
            resourcesService.getString(StringResources.labelSubscriptionSuccessTitleRequested)
        } else {
            resourcesService.getString(StringResources.labelSubscriptionSuccessTitle)
        }
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = "")
    /**
     * orEmpty maps both a missing profile and a null email to "".
     */
    val emailFlow = subscriptionState.map { sessionProfile ->
        sessionProfile?.email.orEmpty()
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = "")

    // The flags below are true while a loaded profile is not yet confirmed
    val activeFlow = subscriptionState.map { profile ->
        profile?.isEmailConfirmed == false
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = false)
    val renewingFlow = subscriptionState.map { profile ->
        profile?.isEmailConfirmed == false
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = false)
    val trialActiveFlow = subscriptionState.map { profile ->
        profile?.isEmailConfirmed == false
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = false)
    val subscriptionMessageFlowValue = subscriptionState.map { profile ->
        if (profile?.isEmailConfirmed == false) {
            resourcesService.getString(StringResources.pdMsgSubscriptionStatusConfirmationReq)
        } else {
            resourcesService.getString(StringResources.pdMsgSubscriptionStatusMsgBody)
        }
    }.stateIn(scope = viewModelScope, started = sharing, initialValue = "")

    /**
     * Default capacity makes these rendezvous channels, so send suspends until the UI receives,
     * and the loading flag is reset only after that.
     */
    private val errorEventsFlow = Channel<String>()
    private val successEventsFlow = Channel<String>()
    private val closeEventsFlow = Channel<Unit>()

    val errorMessagesFlow: Flow<String> = errorEventsFlow.receiveAsFlow()
    val successMessagesFlow: Flow<String> = successEventsFlow.receiveAsFlow()
    val closeEventsFlowValue: Flow<Unit> = closeEventsFlow.receiveAsFlow()

    init {
        loadingState.value = true
        viewModelScope.launch {
            // The page view is tracked only on Success; a Failure sends a localized error message
            // instead.
            when (val result = authenticationServiceProvider.getSession().fetchUser(forceFetch = true)) {
                is ApiResult.Success -> {
                    subscriptionState.value = result.value
                    pageTracking.trackPage(PageViewedEvent.SignUpSuccess)
                }
                is ApiResult.Failure -> {
                    val messageSubscriptionError = resourcesService.getString(StringResources.msgSubscriptionErrorWhileLoadingProfile)
                    errorEventsFlow.send(messageSubscriptionError)
                }
            }
        }.invokeOnCompletion {
            // Runs on success, failure or cancellation, so loading never stays true after the
            // coroutine ends.
            loadingState.value = false
        }
    }

    fun goBack() {
        // Navigates to the change-email-address destination rather than closing the screen.
        uriNavigationUseCase.navigateToSubscriptionChangeEmailAddress()
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            closeEventsFlow.send(Unit)
        }
    }

    /**
     * Emits the same close event as onCloseClicked, so collectors cannot tell the two apart.
     */
    fun onContinueClicked() {
        viewModelScope.launch {
            closeEventsFlow.send(Unit)
        }
    }

    fun onResendEmailClicked() {
        // Set before launching so the loading state shows immediately; resendConfirmationEmail
        // returns a Boolean that selects the success or error message.
        loadingState.value = true
        viewModelScope.launch {
            val result = resendConfirmationEmail()
            if (result) {
                successEventsFlow.send(resourcesService.getString(StringResources.msgResendConfirmationMailTitle))
            } else {
                errorEventsFlow.send(resourcesService.getString(StringResources.errorMsgWhileResendingMail))
            }
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }
}
