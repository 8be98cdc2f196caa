package app.account.auth

import login.analytics.AccountAnalyticsTracker

interface TokenStore {
    fun saveToken(uniqueId: String, listener: AccountAnalyticsTracker)
    /**
     * A snapshot of the registered listeners.
     */
    fun getTokens(): List<AccountAnalyticsTracker>

    fun removeToken(uniqueId: String)
}
