/*
 * NewsletterViewModel tracks the user's main and partner mailing-list settings in StateFlows and
 * LiveData. fetchMailingLists loads both from the repository, and updateMailingList sends a toggle
 * of the main list. The toggle is shown optimistically and reverted if the request reports an
 * error. The confirm methods raise the dialog flag and call the TimeoutListener, which must be
 * assigned first.
 */
package ott.android.component.shared.authentication.viewmodels

import android.widget.CompoundButton

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.callbacks.TimeoutListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config2.MailingListRepository
import result.Result

import ott.android.component.shared.viewmodels.OttBaseViewModel

import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.interactors.environment.models.MailingListType

class NewsletterViewModel(
    private val mailingListService: MailingListRepository
) : OttBaseViewModel() {

    /**
     * Must be assigned before either confirm method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: TimeoutListener
    /**
     * Stays null until an update succeeds, then holds the subscription value the server accepted.
     */
    val updatingState = MutableStateFlow<Boolean?>(null)
    val mailingListState = MutableStateFlow<MailingListConfiguration?>(null)
    private val partnerListState = MutableStateFlow<MailingListConfiguration?>(null)
    /**
     * Both flags start as true and change only when a configuration arrives with a different
     * behaviour.
     */
    private val partnerAutoSubscribed = MutableLiveData(true)
    private val autoSubscribed = MutableLiveData(true)
    val dialogVisible = MutableLiveData(false)

    /**
     * Fetches the mailing lists and updates the states of the main and the partner mailing lists.
     */
    fun fetchMailingLists() {
        viewModelScope.launch {
            val mailingLists = mailingListService.getMailingLists()
            // Only the first entry of each type is used; if a type is absent, its state keeps its
            // previous value.
            mailingLists.firstOrNull { list ->
                list.type == MailingListType.MAILING_LIST
            }?.let { mailingList ->
                updateMailingListState(mailingList)
            }
            mailingLists.firstOrNull { list ->
                list.type == MailingListType.MAILING_LIST_PARTNER
            }?.let { mailingList ->
                updatePartnerMailingList(mailingList)
            }
        }
    }

    fun confirmSubscription() {
        // postValue is delivered later on the main thread, so the dialog flag may update after
        // onTimeout has run.
        dialogVisible.postValue(true)
        interactor.onTimeout()
    }

    fun confirmUnsubscription() {
        dialogVisible.postValue(true)
        interactor.onTimeout()
    }

    fun updatePartnerMailingList(state: MailingListConfiguration) {
        partnerListState.value = state
        partnerAutoSubscribed.postValue(state.behaviour == MailingListsSettings.Behavior.AUTO_SUBSCRIBE)
    }

    fun updateMailingListState(state: MailingListConfiguration) {
        mailingListState.value = state
        // The StateFlow updates at once, while the LiveData flag is posted asynchronously.
        autoSubscribed.postValue(state.behaviour == MailingListsSettings.Behavior.AUTO_SUBSCRIBE)
    }

    /**
     * Updates the mailing list subscription when the user toggles it, and reverts the local state
     * if the request fails.
     */
    fun updateMailingList(view: CompoundButton, isSelected: Boolean) {
        // Reacts only while the button is pressed, so checked changes made from code, such as
        // rebinding the state, send no request.
        if (view.isPressed) {
            // The new value is shown before the request finishes.
            mailingListState.value = mailingListState.value?.copy(isSelected = isSelected)
            viewModelScope.launch {
                when (mailingListService.updateMailingListSubscription(
                    MailingListType.MAILING_LIST,
                    isSelected
                )) {
                    is Result.Success -> {
                        updatingState.value = isSelected
                    }
                    is Result.ErrorReport -> {
                        // For example, a switch turned on (true) that gets an error goes back to
                        // false; other result types keep the optimistic value.
                        mailingListState.value = mailingListState.value?.copy(isSelected = !isSelected)
                    }
                    else -> Unit
                }
            }
        }
    }
}
