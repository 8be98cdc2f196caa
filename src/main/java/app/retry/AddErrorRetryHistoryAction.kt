package app.retry

import app.history.api.ActionType
import app.history.api.HistoryRepository

/**
 * Records in the history that the user retried playback from the error dialog.
 */
class AddErrorRetryHistoryAction(private val historyRepository: HistoryRepository) {
    fun execute() {
        historyRepository.logAction(ActionType.ERROR_RETRY)
    }
}
