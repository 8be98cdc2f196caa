package tv.tou.android.iapbilling.viewmodels

import account.ResendConfirmationEmail
import androidx.lifecycle.viewModelScope
import app.databinding3.StringResources
import app.navigation3.Destination
import app.navigation3.Screen
import app.resources.ResourceProvider
import auth.AuthProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import result.ApiResult

/**
 * The account-confirmation dialog: the viewer confirms the e-mail address the account was created with before the subscription
 * goes on. Its result goes back to the requesting screen: SearchDestination once the address is confirmed, SettingsDestination
 * when the viewer changed the account's address (signed out) instead.
 */
class SubscriptionAccountConfirmationViewModel(
    private val authenticationServiceProvider: AuthProvider,
    private val resendConfirmationEmail: ResendConfirmationEmail,
    private val resourcesService: ResourceProvider,
) : OttBaseViewModel() {

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    /** Rendezvous channels: each event goes to one collector and is not replayed. */
    private val errorEvents = Channel<String>()
    private val successEvents = Channel<String>()
    private val confirmationEvents = Channel<Destination>()

    fun errorMessages(): Flow<String> = errorEvents.receiveAsFlow()

    fun successMessages(): Flow<String> = successEvents.receiveAsFlow()

    fun confirmationResults(): Flow<Destination> = confirmationEvents.receiveAsFlow()

    fun emailAddress(): String = authenticationServiceProvider.getSession().currentUser()?.email.orEmpty()

    /** The account is read again: a confirmed address ends the dialog, else the viewer is asked to confirm it first. */
    fun onConfirmedClicked() {
        loadingState.value = true
        viewModelScope.launch {
            when (val result = authenticationServiceProvider.getSession().isUserEmailConfirmed()) {
                is ApiResult.Success -> if (result.value) {
                    confirmationEvents.send(Destination.SearchDestination.instance)
                } else {
                    errorEvents.send(resourcesService.getFormattedString(StringResources.validateEmailMessage, emailAddress()))
                }
                is ApiResult.Failure -> errorEvents.send(resourcesService.getString(StringResources.accountFetchError))
            }
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun onResendEmailClicked() {
        loadingState.value = true
        viewModelScope.launch {
            if (resendConfirmationEmail()) {
                successEvents.send(resourcesService.getString(StringResources.msgResendConfirmationMailTitle))
            } else {
                errorEvents.send(resourcesService.getString(StringResources.errorMsgWhileResendingMail))
            }
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    /** The change-email dialog answers the fragment under this request key. */
    fun onChangeEmailClicked() {
        uriNavigationUseCase.navigateToSubscriptionChangeEmailAddress("SubscriptionAccountConfirmationChangeEmailAddressRequest")
    }

    /** The change-email dialog signed the viewer out to change the address: the requesting screen is told so. */
    fun changeEmailAddress(screen: Screen) {
        viewModelScope.launch {
            confirmationEvents.send(Destination.SettingsDestination.instance)
        }
    }
}
