package app.account.auth

import com.syvetro.fx.api.login.models.UserAuthorizationGrant

/**
 * Listeners are kept under a unique id; the grant is null when the session ended.
 */
interface AuthGrantCallbacks {
    fun authenticateWithToken(
        uniqueId: String,
        accessTokenChanged: (UserAuthorizationGrant?) -> Unit,
    )

    fun clearToken(uniqueId: String)
}
