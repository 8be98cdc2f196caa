/*
 * Keeps AccountAnalyticsTracker listeners in a concurrent map keyed by uniqueId; saveToken
 * replaces any tracker stored under the same id and removeToken drops it.
 */
package account.service

import accounts.AnalyticsEventsService
import login.analytics.AccountAnalyticsTracker
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory registry of analytics account event listeners, keyed by unique id.
 */
class AnalyticsListenerRegistry: AnalyticsEventsService {

    private val listeners = ConcurrentHashMap<String, AccountAnalyticsTracker>()

    override fun removeToken(uniqueId: String) {
        listeners.remove(uniqueId)
    }

    override fun saveToken(uniqueId: String, listener: AccountAnalyticsTracker) {
        listeners[uniqueId] = listener
    }

    /**
     * toList returns a snapshot copy, so later registrations do not change a list already
     * returned.
     */
    override fun getTokens(): List<AccountAnalyticsTracker> {
        return listeners.values.toList()
    }
}
