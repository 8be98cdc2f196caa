/*
 * Fans the session's account events out to every tracker that listeners.getTokens() returns, in
 * list order. Each override runs the same call on each tracker through the inline each helper.
 * With an empty list, nothing is recorded. No tracker call is guarded, so one that throws stops
 * the rest.
 */
package login.analytics

import app.account.auth.TokenStore
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountInfo
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfile
import com.syvetro.fx.api.login.analytics.models.AnalyticsEmailList
import com.syvetro.fx.api.login.analytics.models.AnalyticsLogout
import com.syvetro.fx.api.login.analytics.models.AnalyticsRefreshToken

/**
 * Hands each account event of the session to every [AccountAnalyticsTracker] registered in
 * [listeners]. A sign-in and a resent confirmation e-mail go out as plain account-info events.
 */
class AccountAnalyticsDispatcher(
    private val listeners: TokenStore
) : AccountSessionAnalyticsTracker {

    /**
     * The block takes each tracker as its receiver. A call inside the lambdas below therefore
     * resolves to the tracker's method, not to this class's same-named override, so nothing
     * recurses.
     */
    private inline fun each(event: AccountAnalyticsTracker.() -> Unit) = listeners.getTokens().forEach(event)

    override fun trackAccountView(accountInfo: AnalyticsAccountInfo) = each { trackAccountView(accountInfo) }

    /**
     * Trackers get no separate sign-in call: they see trackAccountInfo with the same account info.
     */
    override fun trackLogin(accountInfo: AnalyticsAccountInfo) = each { trackAccountInfo(accountInfo) }

    override fun trackEmailList(accountInfo: AnalyticsAccountInfo, emailList: AnalyticsEmailList) =
        each { trackEmailList(accountInfo, emailList) }

    override fun trackEditProfile(accountInfo: AnalyticsAccountInfo, editProfile: AnalyticsEditProfile) =
        each { trackEditProfile(accountInfo, editProfile) }

    override fun trackLogout(accountInfo: AnalyticsAccountInfo, logout: AnalyticsLogout) =
        each { trackLogout(accountInfo, logout) }

    override fun trackTokenRefresh(accountInfo: AnalyticsAccountInfo, refreshToken: AnalyticsRefreshToken) =
        each { trackTokenRefresh(accountInfo, refreshToken) }

    /**
     * This goes to trackAccountInfo like a sign-in does, so trackers cannot tell the two apart.
     */
    override fun trackEmailConfirmationResent(accountInfo: AnalyticsAccountInfo) = each { trackAccountInfo(accountInfo) }
}
