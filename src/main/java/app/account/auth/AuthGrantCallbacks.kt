package app.account.auth

import com.syvetro.fx.api.login.models.UserAuthorizationGrant

/**
 * Token types are plain strings here; the callback and its grant may both be null.
 */
interface AuthGrantCallbacks {
    fun authenticateWithToken(
        tokenType: String,
        callback: ((UserAuthorizationGrant?) -> Unit)?,
    )

    fun clearToken(tokenType: String)
}
