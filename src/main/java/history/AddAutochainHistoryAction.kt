package history

import app.history.api.ActionType
import app.history.api.HistoryRepository

/**
 * Records in the history that the next episode was chained automatically.
 */
class AddAutochainHistoryAction(private val historyRepository: HistoryRepository) {
    fun execute() {
        historyRepository.logAction(ActionType.AUTOCHAIN)
    }
}
