package app.account.auth

import login.analytics.AccountAnalyticsTracker

internal interface TokenStore {
    fun saveToken(token: String, tracker: AccountAnalyticsTracker?)
    /**
     * Both the list and any entry in it may be null.
     */
    fun getTokens(): MutableList<AccountAnalyticsTracker?>?

    fun removeToken(token: String)
}
