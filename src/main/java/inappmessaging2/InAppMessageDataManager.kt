/*
 * Fetches in-app messages from the repository and republishes them on a SharedFlow that
 * InAppMessageUiManager collects. The flow has no replay, so a list emitted while nobody collects
 * is lost. Read marking is delegated to MarkAsRead.
 */
package inappmessaging2

import app.inapp.filter.InAppEligibility
import inappmessage.InAppMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import readstatus.MarkAsRead
import repository.InAppMessageRepository
import result.Result

class InAppMessageDataManager(
    private val inAppMessageRepository: InAppMessageRepository,
    private val shouldShowInAppMessage: InAppEligibility,
    private val markAsRead: MarkAsRead
) {
    private val messagesFlow: MutableSharedFlow<List<InAppMessage>> = MutableSharedFlow()
    private val messages = messagesFlow.asSharedFlow()

    suspend fun getInAppMessages() {
        when (val messages = inAppMessageRepository.fetchInAppMessages()) {
            is Result.Success -> {
                val response = messages.data
                // Eligibility is checked only on the first message, and the whole list is emitted
                // when it passes. An empty or ineligible result emits nothing, while any
                // non-Success result emits an empty list.
                if (response.firstOrNull()?.let(shouldShowInAppMessage::isEligible) == true) {
                    messagesFlow.emit(response)
                }
            }

            else -> messagesFlow.emit(emptyList())
        }
    }

    fun getMessages(): SharedFlow<List<InAppMessage>> = messages

    fun markMessageAsRead(inAppMessage: InAppMessage) {
        markAsRead.execute(inAppMessage)
    }
}
