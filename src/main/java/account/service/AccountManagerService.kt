/*
 * Keeps the signed-in user's account in the Android AccountManager: creating it with a profile
 * bundle and tokens, storing grants with their expiry, reading and writing profile fields,
 * renaming it and invalidating its tokens. The shared state is loggedUserAccount, which
 * createAccount, getAccountByName and saveUserData set, and which invalidateTokens, clearAccounts
 * and a failed refreshToken clear; saveGrant and storeToken write to AccountManager only while it
 * is set. An access token that arrives before any account exists is held in cachedAccessToken and
 * handed out once by getTokenValue. Listeners registered through authenticateWithToken receive
 * each new grant, or null when the access token is invalidated, and the asynchronous
 * AccountManager calls report through callbacks.
 */
package account.service

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.content.Context
import android.os.Bundle
import app.account.auth.AccountManager2
import app.logging2.Logger
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import com.syvetro.fx.api.login.models.toBundle
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import errors.AuthErrorCode
import errors.AuthException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Service to manage app user accounts.
 */
internal class AccountManagerService(private val accountManager: AccountManager, private val accountType: String, private var logger: Logger) : AccountManager2 {

    /** Loaded account when logged in */
    private var loggedUserAccount: Account? = null
    /**
     * Access token from saveGrant while no account is loaded; getTokenValue returns it once and
     * clears it, so a second ACCESS_TOKEN read falls through to the account.
     */
    private var cachedAccessToken: String? = null

    /** Listeners notified when the access token changes, keyed by unique id */
    private val accessTokenListeners = ConcurrentHashMap<String, (UserAuthorizationGrant?) -> Unit>()

    /**
     * Registering again under the same uniqueId replaces the earlier listener; the concurrent map
     * lets listeners be added or removed while notifyAccessTokenChanged iterates.
     */
    override fun authenticateWithToken(uniqueId: String, accessTokenChanged: (UserAuthorizationGrant?) -> Unit) {
        accessTokenListeners[uniqueId] = accessTokenChanged
    }

    /**
     * Only stops notifications for that id; stored tokens are left untouched.
     */
    override fun clearToken(uniqueId: String) {
        accessTokenListeners.remove(uniqueId)
    }

    /**
     * Without a loaded account nothing reaches AccountManager and no listener is notified; only
     * the access token is kept in memory, while the refresh token and expiry are dropped.
     */
    override fun saveGrant(token: UserAuthorizationGrant) {
        loggedUserAccount?.let {
            accountManager.setAuthToken(it, TokenGrantType.ACCESS_TOKEN.value, token.accessToken)
            accountManager.setAuthToken(it, TokenGrantType.REFRESH_TOKEN.value, token.refreshToken)
            // calculate expire date based on result
            val expireDate = Date().time + (token.expiresIn * 1000) // in milliseconds
            // Stored as the decimal string of epoch millis so getExpiryDate can parse it back with
            // toLong.
            accountManager.setUserData(it, "expiration_date", expireDate.toString())
            notifyAccessTokenChanged(token)
        }
        // Store access token until we have an account
        if(loggedUserAccount == null) {
            cachedAccessToken = token.accessToken
        }
    }

    /**
     * Does nothing when no account is loaded; a null token is passed through to setAuthToken as
     * is.
     */
    override fun storeToken(tokenType: TokenGrantType, token: String?) {
        loggedUserAccount?.let {
            accountManager.setAuthToken(it, tokenType.value, token)
        }
    }

    override fun createAccount(
        accountName: String,
        accessToken: String?,
        refreshToken: String?,
        expiresIn: Long?,
        user: User?
    ): Boolean {
        // Blank names are rejected before AccountManager is touched.
        if (accountName.isBlank()) return false
        val account = Account(accountName, accountType)

        // Create a bundle for all user fields
        val userData = user?.let { toBundle(it) } ?: Bundle.EMPTY

        // addAccountExplicitly returns false if the account already exists or cannot be added;
        // loggedUserAccount and the tokens then stay as they were.
        val result = accountManager.addAccountExplicitly(account, null, userData)
        if (result) {
            loggedUserAccount = account
            // store tokens
            accountManager.setAuthToken(account, TokenGrantType.ACCESS_TOKEN.value, accessToken)
            accountManager.setAuthToken(account, TokenGrantType.REFRESH_TOKEN.value, refreshToken)

            // calculate expire date based on result
            if (expiresIn != null) {
                val expireDate = Date().time + (expiresIn * 1000) // in milliseconds
                logger.log(LogLevel.DEBUG, TAG, "Token will expire @ ${Date(expireDate)}")
                accountManager.setUserData(account, "expiration_date", expireDate.toString())
            }
        }

        return result
    }

    override fun getExpiryDate(account: Account): Date? {
        // Returns null when the key is absent; a stored value that is not a number makes toLong
        // throw.
        return accountManager.getUserData(account, "expiration_date")?.toLong()?.let { Date(it) }
    }

    /**
     * The access token string is delivered asynchronously through onSuccess. An unknown name fails
     * at once with USER_NOT_DEFINED, and the lookup has already set loggedUserAccount to null in
     * that case.
     */
    override fun refreshToken(accountName: String, onSuccess: ((String) -> Unit), onFailure: ((Throwable) -> Unit)) {
        getAccountByName(accountName)?.let {
            getAuthTokenAsync(it, TokenGrantType.ACCESS_TOKEN, onSuccess) { e ->
                // New token cannot be fetched -> invalidate by setting loggedUserAccount to null
                loggedUserAccount = null
                logger.log(LogLevel.ERROR, TAG, "Cannot find token, setting loggedUserAccount to null")
                onFailure(e)
            }
        } ?: run {
            onFailure(AuthException("Account $accountName not found", AuthErrorCode.USER_NOT_DEFINED))
        }
    }

    /**
     * loggedUserAccount is cleared before the asynchronous steps, so later saveGrant, storeToken
     * and getTokenValue calls see no account even if invalidation then fails. The access token is
     * invalidated first, listeners get null, then the refresh token follows; onSuccess runs only
     * after both.
     */
    override fun invalidateTokens(onSuccess: (() -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        loggedUserAccount?.let {
            loggedUserAccount = null
            // Invalidate access token
            fetchAuthToken(it, TokenGrantType.ACCESS_TOKEN, {
                notifyAccessTokenChanged()
                // Then invalidate refresh token
                fetchAuthToken(it, TokenGrantType.REFRESH_TOKEN, onSuccess, onFailure)
            }, onFailure)
        } ?: run {
            onFailure?.invoke(AuthException("Cannot invalidate token", AuthErrorCode.USER_NOT_DEFINED))
        }
    }

    override fun getAccount(): Account? {
        return loggedUserAccount
    }

    override fun getTokenValue(tokenType: TokenGrantType): String? {
        // No account -> Use token stored
        if (tokenType == TokenGrantType.ACCESS_TOKEN) {
            cachedAccessToken?.let {
                cachedAccessToken = null
                return it
            }
        }
        // Otherwise fetch token based on logged account
        (loggedUserAccount?.name)?.let {
            getAccountByName(it)?.let {
                return getTokenFromAccount(tokenType, it)
            }
        }
        logger.log(LogLevel.DEBUG, TAG, "Cannot find token, user with account named ${loggedUserAccount?.name} is not logged in.")
        return null
    }

    /**
     * peekAuthToken reads only the cached token without calling the authenticator; it is null when
     * none was set or it was invalidated.
     */
    override fun getTokenFromAccount(tokenType: TokenGrantType, account: Account): String? {
        return accountManager.peekAuthToken(account, tokenType.value)
    }

    override fun clearAccounts() {
        // The signed-out account leaves the system's accounts once its tokens are invalidated.
        val account = loggedUserAccount
        invalidateTokens(onSuccess = { account?.let(accountManager::removeAccountExplicitly) })
        loggedUserAccount = null
    }

    /**
     * Side effect: loggedUserAccount becomes the result, including null when nothing matches;
     * matching ignores case.
     */
    override fun getAccountByName(accountName: String): Account? {
        loggedUserAccount = findAccountByName(accountName)
        return loggedUserAccount
    }

    override fun getUser(accountName: String): User? {
        return getAccountByName(accountName)?.let {
            // A missing key makes toInt run on null and throw, as does a non-numeric value; both
            // end as a null gender.
            val gender: Int? = try {
                accountManager.getUserData(it, "gender").toInt()
            } catch (e: Exception) {
                null
            }
            User(
                rcId = accountManager.getUserData(it, "rc_id"),
                email = accountManager.getUserData(it, "email"),
                emailVerified = accountManager.getUserData(it, "is_email_verified")?.toBoolean(),
                firstName = accountManager.getUserData(it, "first_name"),
                lastName = accountManager.getUserData(it, "last_name"),
                gender = gender,
                otherGender = accountManager.getUserData(it, "other_gender"),
                yearBirth = accountManager.getUserData(it, "birth_year"),
                postalCode = accountManager.getUserData(it, "postal_code"),
                profilePictureUrl = accountManager.getUserData(it, "picture")
            )
        }
    }

    /**
     * Nothing happens if the account is not found. A new name differing only in case still counts
     * as existing, because hasAccount matches ignoring case: renaming "Bob" to "bob" finds the
     * current account, so only the user data is saved.
     */
    override fun saveUser(accountName: String, user: User) {

        getAccountByName(accountName)?.let { account ->

            user.accountName?.takeIf { newAccountName ->
                // 2. Change account name
                !newAccountName.equals(account.name, ignoreCase = false)
            }?.let { newAccountName ->
                // 3. If new name does not exist rename account and update user data
                if (!hasAccount(newAccountName)) {
                    // Renaming is asynchronous; the user data is written in its callback under the
                    // new name.
                    renameAccountAndUpdate(account, newAccountName, user)
                } else {
                    saveUserData(account, user)
                }
            } ?: run {
                // 4. If same name or null update user data
                saveUserData(account, user)
            }
        }
    }

    private fun hasAccount(accountName: String): Boolean {
        return findAccountByName(accountName) != null
    }

    private fun findAccountByName(accountName: String): Account? {
        // First account of this type whose name matches ignoring case, or null if none does.
        return accountManager.getAccountsByType(accountType).find {
            it.name.equals(accountName, ignoreCase = true)
        }
    }

    /**
     * notifyAuthFailure is false, so no notification is posted when the authenticator needs user
     * input; the null handler makes the callback run on the main thread.
     */
    private fun getAuthTokenAsync(account: Account, type: TokenGrantType, onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        accountManager.getAuthToken(
            account,
            type.value,
            Bundle(),
            false,
            { future -> handleTokenResult(onSuccess, onFailure, account, future) },
            null
        )
    }

    private fun handleTokenResult(
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit,
        account: Account,
        future: AccountManagerFuture<Bundle>?
    ) {
        // Reading future.result rethrows errors of the request, such as cancellation,
        // authenticator or I/O failures; they go to onFailure.
        try {
            // The "" default and a null future both end in TOKEN_NULL_OR_INVALID through
            // isNullOrBlank.
            val token = future?.result?.getString(AccountManager.KEY_AUTHTOKEN, "")
            if (token.isNullOrBlank()) {
                onFailure(AuthException("Could not get token for account ${account.name}", AuthErrorCode.TOKEN_NULL_OR_INVALID))
            } else {
                onSuccess(token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(e)
        }
    }

    /**
     * Uses the overload taking an Activity, passed as null; the result is handled by
     * handleInvalidateResult.
     */
    private fun fetchAuthToken(account: Account, type: TokenGrantType, onSuccess: (() -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        // Fetch the current token, then invalidate it
        accountManager.getAuthToken(
            account,
            type.value,
            null,
            null,
            { future -> handleInvalidateResult(account, onSuccess, onFailure, future) },
            null
        )
    }

    private fun notifyAccessTokenChanged(grant: UserAuthorizationGrant? = null) {
        // Listeners run on the calling thread; a null grant means the access token was
        // invalidated.
        accessTokenListeners.forEach { (_, value) ->
            value(grant)
        }
    }

    private fun handleInvalidateResult(
        account: Account,
        onSuccess: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?,
        future: AccountManagerFuture<Bundle>?
    ) {
        try {
            // Null when the result bundle holds no token; the value is then passed to
            // invalidateAuthToken for this account's type.
            val token: String? = future?.result?.getString(AccountManager.KEY_AUTHTOKEN, null)
            accountManager.invalidateAuthToken(account.type, token)
            onSuccess?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure?.invoke(e)
        }
    }

    private fun renameAccountAndUpdate(account: Account, newAccountName: String, user: User) {
        accountManager.renameAccount(
            account,
            newAccountName,
            { future -> handleRenameResult(newAccountName, user, future) },
            null
        )
    }

    /**
     * The returned future is not read; the account is found again by its new name, which also sets
     * loggedUserAccount, and no data is saved if that lookup fails.
     */
    private fun handleRenameResult(
        newAccountName: String,
        user: User,
        future: AccountManagerFuture<Account>
    ) {
        // Look up the account by its new name and update its user data
        getAccountByName(newAccountName)?.let { saveUserData(it, user) }
    }

    /**
     * Only non-null fields are written, so a null field keeps its stored value and cannot be
     * cleared this way; afterwards the account becomes loggedUserAccount.
     */
    private fun saveUserData(account: Account, user: User) {
        user.rcId?.let {
            accountManager.setUserData(account, "rc_id", it)
        }
        user.email?.let {
            accountManager.setUserData(account, "email", it)
        }
        user.firstName?.let {
            accountManager.setUserData(account, "first_name", it)
        }
        user.lastName?.let {
            accountManager.setUserData(account, "last_name", it)
        }
        user.profilePictureUrl?.let {
            accountManager.setUserData(account, "picture", it)
        }
        user.emailVerified?.let {
            accountManager.setUserData(account, "is_email_verified", it.toString())
        }
        user.postalCode?.let {
            accountManager.setUserData(account, "postal_code", it)
        }
        user.gender?.let {
            accountManager.setUserData(account, "gender", it.toString())
        }
        user.otherGender?.let {
            accountManager.setUserData(account, "other_gender", it)
        }
        user.yearBirth?.let {
            accountManager.setUserData(account, "birth_year", it)
        }
        loggedUserAccount = account
    }

    companion object {
        private val TAG: String = DefaultLogServiceTag.create("Service", AccountManagerService::class.java.simpleName)
    }

    /**
     * Obtains the system AccountManager from the given context.
     */
    constructor(appContext: Context, accountType: String, logger: Logger) : this(
        accountManager = AccountManager.get(appContext),
        accountType = accountType,
        logger = logger
    )
}
