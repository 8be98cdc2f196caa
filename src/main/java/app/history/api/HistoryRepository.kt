package app.history.api

import com.syvetro.fx.core.models.AppState

/**
 * The recent pages, actions and app state changes, newest last; sent with Logstash entries.
 */
interface HistoryRepository {
    fun lastEntry(): String

    fun getEntries(): List<String>

    fun logAction(actionType: ActionType)

    fun logPage(title: String)

    fun logAppState(appState: AppState)
}
