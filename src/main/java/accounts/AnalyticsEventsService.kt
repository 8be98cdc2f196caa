package accounts

import app.account.auth.TokenStore
import login.analytics.AccountAnalyticsTracker

/** The account analytics listeners under the names the sign-in service gives them: a listener kept under a key. */
interface AnalyticsEventsService : TokenStore {
    fun addListener(uniqueId: String, listener: AccountAnalyticsTracker) = saveToken(uniqueId, listener)

    fun removeListener(uniqueId: String) = removeToken(uniqueId)
}
