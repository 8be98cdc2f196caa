/*
 * Declares the account analytics events a tracker must report. Every method except
 * trackAccountError takes the AnalyticsAccountInfo describing the account, and the event-specific
 * methods pair it with a model for that event.
 */
package login.analytics

import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountInfo
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfile
import com.syvetro.fx.api.login.analytics.models.AnalyticsEmailList
import com.syvetro.fx.api.login.analytics.models.AnalyticsLogout
import com.syvetro.fx.api.login.analytics.models.AnalyticsRefreshToken
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountException

interface AccountAnalyticsTracker {

    fun trackAccountView(accountInfo: AnalyticsAccountInfo)

    fun trackEmailList(accountInfo: AnalyticsAccountInfo,
                       emailList: AnalyticsEmailList)

    fun trackEditProfile(accountInfo: AnalyticsAccountInfo,
                                   editProfile : AnalyticsEditProfile)

    fun trackLogout(accountInfo: AnalyticsAccountInfo, logout : AnalyticsLogout)

    fun trackTokenRefresh(accountInfo: AnalyticsAccountInfo,
                                    refreshToken: AnalyticsRefreshToken)

    /**
     * The only method without account info; the error model is reported on its own.
     */
    fun trackAccountError(error: AnalyticsAccountException)

    /**
     * Has the same single-argument signature as trackAccountView, so callers choose between them
     * by method name alone.
     */
    fun trackAccountInfo(accountInfo: AnalyticsAccountInfo)
}
