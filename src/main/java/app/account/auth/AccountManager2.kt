/*
 * Declares account storage built on Android's Account type: tokens keyed by TokenGrantType, expiry
 * dates, stored User records, and callback-based refresh and invalidation. Extending
 * AuthGrantCallbacks means every implementation must also accept grant listeners registered under
 * a unique id.
 */
package app.account.auth

import android.accounts.Account
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import java.util.Date

interface AccountManager2 : AuthGrantCallbacks {
    fun getUser(accountName: String): User?
    fun getTokenValue(tokenType: TokenGrantType): String?
    fun getAccountByName(accountName: String): Account?
    fun getAccount(): Account?
    fun storeToken(tokenType: TokenGrantType, token: String?)
    /**
     * Only accountName is required; the access and refresh tokens, expiry and user all default to
     * null.
     */
    fun createAccount(
        accountName: String,
        accessToken: String? = null,
        refreshToken: String? = null,
        expiresIn: Long? = null,
        user: User? = null,
    ): Boolean
    fun getTokenFromAccount(tokenType: TokenGrantType, account: Account): String?
    fun getExpiryDate(account: Account): Date?
    fun refreshToken(
        accountName: String,
        onSuccess: ((String) -> Unit),
        onFailure: ((Throwable) -> Unit),
    )
    fun saveGrant(token: UserAuthorizationGrant)
    fun clearAccounts()
    /**
     * Both callbacks are optional and default to null, whereas refreshToken requires its success
     * and failure callbacks.
     */
    fun invalidateTokens(
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
    )
    fun saveUser(accountName: String, user: User)

}
