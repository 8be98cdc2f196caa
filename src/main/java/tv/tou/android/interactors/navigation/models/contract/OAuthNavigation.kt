/*
 * A closed set of sign-in navigation targets: three carry no data, while logout carries a reason
 * and token-exchange login carries a JWT and social provider.
 */
package tv.tou.android.interactors.navigation.models.contract

import session.LogoutReason as LogoutType
import com.syvetro.gemsocialloginlibrary.data.SocialProvider as LoginProvider

sealed interface OAuthNavigation {
    object Login : OAuthNavigation
    object CreateAccount : OAuthNavigation
    object ResetPassword : OAuthNavigation
    /**
     * Without an explicit reason, the logout is treated as one the user started.
     */
    data class Logout(val logoutType: LogoutType = LogoutType.USER_LOGOUT) : OAuthNavigation
    data class TokenExchangeLogin(val loginRadiusJwt: String, val provider: LoginProvider) : OAuthNavigation
}
