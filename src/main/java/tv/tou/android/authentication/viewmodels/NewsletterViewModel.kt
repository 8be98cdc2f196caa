/*
 * Holds newsletter screen state: the mailing-list toggle, the result of the last update and
 * whether the dialog is visible. A user's toggle change is applied to mailingListEnabled at once
 * and sent to mailingListService in viewModelScope. If the call reports an error, the toggle is
 * reverted.
 */
package tv.tou.android.authentication.viewmodels

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.TimeoutListener as NewsletterInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config2.MailingListRepository as MailingListService
import result.Result as Outcome
import tv.tou.android.interactors.environment.models.MailingListType
import tv.tou.android.shared.viewmodels.ScopedViewModel as BaseViewModel

class NewsletterViewModel(private val mailingListService: MailingListService) : BaseViewModel() {

    /**
     * Must be assigned before either click handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: NewsletterInteractor

    /**
     * Stays null until an update succeeds, then holds the value that was saved.
     */
    val updateSuccess = MutableStateFlow<Boolean?>(null)
    val mailingListEnabled = MutableStateFlow(false)
    private val pending = MutableStateFlow(false)

    val dialogVisible = MutableLiveData(false)

    fun setPending(value: Boolean) {
        pending.value = value
    }

    fun setMailingListEnabled(enabled: Boolean) {
        mailingListEnabled.value = enabled
    }

    fun onSubscribeClicked() {
        dialogVisible.value = true
        interactor.onTimeout()
    }

    fun onConfirmClicked() {
        dialogVisible.value = true
        interactor.onTimeout()
    }

    fun updateMailingList(view: CompoundButton, enabled: Boolean) {
        // Only a change made while the button is pressed counts as a user action, so setting the
        // checked state in code sends no request.
        if (view.isPressed) {
            mailingListEnabled.value = enabled
            viewModelScope.launch {
                when (mailingListService.updateMailingListSubscription(MailingListType.MAILING_LIST, enabled)) {
                    is Outcome.Success -> updateSuccess.value = enabled
                    // Revert the toggle when the update fails
                    is Outcome.ErrorReport -> this@NewsletterViewModel.mailingListEnabled.emit(!this@NewsletterViewModel.mailingListEnabled.value)
                }
            }
        }
    }

}
