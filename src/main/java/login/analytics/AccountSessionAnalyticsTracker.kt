/*
 * Declares session-related account analytics events. All seven methods take AnalyticsAccountInfo;
 * compared with AccountAnalyticsTracker it adds login and resent-confirmation events and has no
 * error or plain account-info method.
 */
package login.analytics

import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountInfo
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfile
import com.syvetro.fx.api.login.analytics.models.AnalyticsEmailList
import com.syvetro.fx.api.login.analytics.models.AnalyticsLogout
import com.syvetro.fx.api.login.analytics.models.AnalyticsRefreshToken

interface AccountSessionAnalyticsTracker {

    fun trackAccountView(accountInfo : AnalyticsAccountInfo)

    /**
     * Like trackEmailConfirmationResent, reports its event with the account info alone and no
     * separate event model.
     */
    fun trackLogin(accountInfo: AnalyticsAccountInfo)

    fun trackEmailList(accountInfo: AnalyticsAccountInfo,
                       emailList : AnalyticsEmailList)

    fun trackEditProfile(accountInfo: AnalyticsAccountInfo,
                                   editProfile : AnalyticsEditProfile)

    fun trackLogout(accountInfo: AnalyticsAccountInfo, logout : AnalyticsLogout)

    fun trackTokenRefresh(accountInfo: AnalyticsAccountInfo,
                          refreshToken: AnalyticsRefreshToken)

    fun trackEmailConfirmationResent(accountInfo: AnalyticsAccountInfo)
}
