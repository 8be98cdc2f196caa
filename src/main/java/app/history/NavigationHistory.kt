/*
 * Keeps a rolling log of text entries for actions, page titles and foreground or background
 * changes, each with a kind prefix. Every log call appends through getEntries and then trims to
 * the newest 20. lastEntry returns the newest entry, or an empty string when there is none.
 */
package app.history

import app.history.api.ActionType
import app.history.api.HistoryRepository
import com.syvetro.fx.core.models.AppState

class NavigationHistory : HistoryRepository {
  private var entries = mutableListOf<String>()

  private fun trimEntries() {
    if (entries.size > 20) {
      // Copy so the dropped entries are released instead of staying in a backing list
      entries = entries.subList(entries.size - 20, entries.size).toMutableList()
    }
  }

  override fun lastEntry(): String {
    return entries.lastOrNull() ?: ""
  }

  /**
   * Returns the live list rather than a copy, so entries added by callers are only trimmed on the
   * next log call. After a trim, a list held from an earlier call is no longer the one being
   * logged to.
   */
  override fun getEntries(): MutableList<String> {
    return entries
  }

  override fun logAction(actionType: ActionType) {
    getEntries().add("action:${actionType.name}")
    trimEntries()
  }

  override fun logPage(title: String) {
    getEntries().add("page:$title")
    trimEntries()
  }

  override fun logAppState(appState: AppState) {
    getEntries().add(
      when (appState) {
        AppState.FOREGROUND -> "app:foreground"
        AppState.BACKGROUND -> "app:background"
      }
    )
    trimEntries()
  }
}
