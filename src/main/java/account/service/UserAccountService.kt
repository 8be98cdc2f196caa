/*
 * Implements AuthenticationService for password and JWT sign-in, registration, profile updates,
 * session restore and logout. It keeps the signed-in user in `currentUser` and mirrors it to
 * `accountManagerService`. The last username and the social-login flag are stored through
 * `sharedPrefsService`. A login call goes to `authenticationService`, then `handleLoginResponse`
 * fetches or loads the user, sets `currentUser` and tells the listeners in `authStateListeners`.
 * The interceptors built in `init` call back into `getUpToDateAccessToken` and `fetchUserId`. That
 * way, expired tokens are renewed, and an `InvalidGrant` failure wipes the session and broadcasts
 * a logged-out state.
 */
package account.service

import android.accounts.AccountManager
import android.content.Context
import app.account.auth.AccountApi
import app.account.auth.AccountManager2
import app.account.auth.AdestraApi
import app.account.auth.ApiService
import app.account.auth.AuthenticationService
import app.account.auth.LoginApiServiceConfiguration
import app.account.auth.TokenApi
import app.account.auth.UserProfileApi
import advertising.AdvertisingIdProvider
import advertising.AdvertisingIdProviderImpl
import cache.DefaultCache
import errors.LoginError
import errors.PasswordResetError
import errors.RegistrationError
import errors.TokenError
import errors.UpdateUserError
import errors.UserInfoError
import logstash.LogstashSinkImpl as EventLogger
import app.logging2.Logger
import app.logging3.EventBuffer
import licensing.LicenseApi
import okhttp3.Interceptor
import app.network.services.ServiceProvider
import result.ApiResult
import result.unwrapError
import result.unwrapValue
import app.util2.orFalse
import auth.DefaultAuthInterceptor
import auth.TokenRefreshInterceptor
import auth2.JwtToken
import com.syvetro.fx.api.login.models.AuthenticationState
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import com.syvetro.fx.api.login.models.toUserDTO
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.contract.StringMessenger
import java.io.IOException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Each nullable API parameter left null is replaced in `init` by a default service built from
 * `configuration`. The `extraInterceptors` are forwarded to each default service built there
 * except `AccountApiService`.
 */
internal open class UserAccountService(
    private val configuration: LoginApiServiceConfiguration,
    apiServiceBuilder: ServiceProvider<LicenseApi>,
    eventStorageService: EventBuffer,
    private val accountManagerService: AccountManager2,
    private val sharedPrefsService: StringMessenger,
    private val logger: Logger,
    defaultLogstashInfoProvider: () -> DefaultLogstashInfo,
    authenticationService: AccountApi? = null,
    profilageService: UserProfileApi? = null,
    adestraService: AdestraApi? = null,
    private val advertisingIdService: AdvertisingIdProvider,
    uieService: ApiService? = null,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private vararg val extraInterceptors: Interceptor
) : AuthenticationService {

    /**
     * Builds `AccountManagerService` from the platform `AccountManager` for
     * `configuration.accountType`, and an advertising-id provider on `Dispatchers.IO`. The four
     * optional API services stay null, so `init` builds all of them.
     */
    constructor(
        context: Context,
        configuration: LoginApiServiceConfiguration,
        apiServiceBuilder: ServiceProvider<LicenseApi>,
        eventStorageService: EventBuffer,
        sharedPrefsService: StringMessenger,
        logger: Logger,
        defaultLogstashInfoProvider: () -> DefaultLogstashInfo,
        vararg extraInterceptors: Interceptor
    ) : this(
        configuration,
        apiServiceBuilder,
        eventStorageService,
        AccountManagerService(
            AccountManager.get(context),
            configuration.accountType,
            logger
        ),
        sharedPrefsService,
        logger,
        defaultLogstashInfoProvider,
        advertisingIdService = AdvertisingIdProviderImpl(context, logger, Dispatchers.IO),
        dispatcherProvider = DefaultDispatcherProvider(),
        extraInterceptors = *extraInterceptors
    )

    companion object {
        // Used as the tag for every log call in this class.
        private val TAG = DefaultLogServiceTag(
            arrayOf("Service", UserAccountService::class.java.simpleName)
        )
    }

    /**
     * Keyed by the caller's `uniqueId`, so registering the same id again replaces its earlier
     * listener. A concurrent map lets registration happen while `notifyAuthenticationStateChanged`
     * iterates.
     */
    private val authStateListeners: ConcurrentHashMap<String, (AuthenticationState) -> Unit>
    /**
     * A null value means no signed-in user. It is set by login, `fetchUser`, session restore and
     * the two update methods, and cleared by logout, `InvalidGrant` and `getUser`.
     */
    private var currentUser: User? = null
    /**
     * Chooses the token `fetchUserId` requests: anonymous when false, client token when true. It
     * is persisted by `setSocialLogin`, and `reloadUser` reads it back.
     */
    private var isSocialLogin = false

    private val eventLogger: EventLogger
    private val interceptorChain: ApiEventReporter
    private val tokenStore: DefaultCache
    private val refreshTokenInterceptor: TokenRefreshInterceptor
    private val authenticationInterceptor: Interceptor
    private val apiInterceptor: TokenApi
    private val profilageService: UserProfileApi
    private val adestraService: AdestraApi
    private val authenticationService: AccountApi
    private val uieService: ApiService

    /**
     * Order matters here. `interceptorChain` needs `eventLogger`, and `authenticationService`
     * needs both `apiInterceptor` and the resolved `this.profilageService`. The interceptor
     * lambdas capture `this`, so they only call back into the service when a request runs, after
     * construction.
     */
    init {
        authStateListeners = ConcurrentHashMap()
        eventLogger = EventLogger(defaultLogstashInfoProvider, apiServiceBuilder, eventStorageService, logger)
        interceptorChain = ApiEventReporter(eventLogger, this)
        tokenStore = DefaultCache()
        // Each refresh triggered by this interceptor goes through `fetchUserId`, so an
        // `InvalidGrant` result logs the user out.
        refreshTokenInterceptor = TokenRefreshInterceptor({
            fetchUserId()
        }, logger)
        // Supplies the token from `getUpToDateAccessToken`, which renews it first when it is
        // missing or close to expiry.
        authenticationInterceptor = DefaultAuthInterceptor({
            getUpToDateAccessToken()
        })
        apiInterceptor = LoginApiService(configuration, logger, interceptorChain, *extraInterceptors)
        // Of the services built here, only the default profile service receives `tokenStore`, both
        // auth interceptors and `dispatcherProvider`.
        this.profilageService = profilageService
            ?: UserProfileApiService(
                configuration,
                logger,
                tokenStore,
                interceptorChain,
                refreshTokenInterceptor,
                authenticationInterceptor,
                dispatcherProvider,
                *extraInterceptors
            )
        this.adestraService = adestraService ?: AdestraApiService(configuration, logger, interceptorChain, *extraInterceptors)
        // Receives `this.profilageService`, the injected or default one, not the constructor
        // parameter.
        this.authenticationService =
            authenticationService ?: AccountApiService(accountManagerService, logger, apiInterceptor, this.profilageService)
        this.uieService =
            uieService ?: UieApiService(configuration, interceptorChain, logger, *extraInterceptors)
    }

    /**
     * Exposes the refresh interceptor, and `getDataStore` below exposes the auth interceptor, so
     * other clients can add them to their own requests.
     */
    override fun getSettings(): TokenRefreshInterceptor? = refreshTokenInterceptor

    override fun getDataStore(): Interceptor = authenticationInterceptor

    /**
     * Restores a session from the stored username. A missing or blank name calls `onReady` at
     * once. Otherwise the token is refreshed. On success, the social flag is set to true and
     * persisted, and the local user is loaded without a remote fetch. On failure, the stored name
     * is removed and `onReady` is still called.
     */
    override suspend fun whenReady(onReady: () -> Unit) {
        val username: String? = getAccessToken()
        if (username == null || username.isBlank()) {
            logger.log(
                LogLevel.DEBUG,
                TAG,
                "Could not retrieve last logged username"
            )
            onReady?.invoke()
            return
        }
        logger.log(
            LogLevel.DEBUG,
            TAG,
            "Retrieved last logged username : $username, getting auth token ..."
        )
        fetchAccessToken(
            username = username,
            onSuccess = {
                setSocialLogin(true)
                isSocialLogin = true
                GlobalScope.launch(dispatcherProvider.mainDispatcher) {
                    onGetInitialUserAuthTokenSuccess(
                        username,
                        false,
                        onReady
                    )
                }
            },
            onFailure = { onAuthTokenFailure(it, onReady) }
        )
    }

    /**
     * Needs a current user that has a username, else it returns `MissingUser` without calling the
     * server.
     */
    override suspend fun updateUserInfo(user: User): ApiResult<Boolean, UpdateUserError> {
        return withContext(dispatcherProvider.ioDispatcher) {
            val update = currentUser?.takeIf { u -> u.username != null }
                ?: return@withContext ApiResult.Failure(UpdateUserError.MissingUser)

            // The id is stripped from the payload sent to the profile service.
            val result = profilageService.updateUser(user.copy(id = null).toUserDTO())

            if (result.isSuccess) {
                // The previous user's id is put back. For example, if `currentUser` has id 7 and
                // `user` has none, the stored user ends up with id 7.
                currentUser = user.copy(id = update.id)
                
                // Saved under the previous username, even if `user` carries a different one.
                accountManagerService.saveUser(
                    update.username.orEmpty(),
                    user
                )

                ApiResult.Success(true)
            } else {
                logger.log(LogLevel.ERROR, TAG, "Could not update account")
                ApiResult.Failure(result.unwrapError())
            }
        }
    }

    /**
     * Returns the value stored under "lastLoggedUsername"; `whenReady` and `reloadUser` treat it
     * as the username to restore.
     */
    override fun getAccessToken(): String? = sharedPrefsService.get("lastLoggedUsername")

    override fun authenticateWithToken(
        uniqueId: String,
        accessTokenChanged: (UserAuthorizationGrant?) -> Unit
    ) {
        accountManagerService.authenticateWithToken(uniqueId, accessTokenChanged)
    }

    /**
     * Reads the `ACCESS_TOKEN` grant. `getUpToDateAccessToken` returns this value, and
     * `isLoggedIn` requires it to be non-null.
     */
    override fun getRefreshToken(): String? = accountManagerService.getTokenValue(TokenGrantType.ACCESS_TOKEN)

    /**
     * Null when no account exists. A null expiry makes `getUpToDateAccessToken` refresh.
     */
    override fun getTokenExpiry(): Date? {
            val account = accountManagerService.getAccount()
            return if (account != null) accountManagerService.getExpiryDate(account) else null
    }

    /**
     * Creates the account on the server, then adds a local account with no tokens. Because
     * `currentUser` is not set, `isLoggedIn` stays false afterwards. The server result is returned
     * whether or not the local add succeeded.
     */
    override suspend fun register(username: String, password: String, firstName: String, lastName: String): ApiResult<User, RegistrationError> =
        withContext(dispatcherProvider.ioDispatcher) {
            val accountCreationResult =
                authenticationService.registerAccount(
                    username,
                    password,
                    firstName,
                    lastName
                )
            if (accountCreationResult.isSuccess) {
                logger.log(
                    LogLevel.DEBUG,
                    TAG,
                    "New account created on server, adding it to AccountManager"
                )
                val created = accountManagerService.createAccount(
                    accountName = username,
                    user = accountCreationResult.unwrapValue(),
                    accessToken = null,
                    refreshToken = null,
                    expiresIn = null
                )
                if (created) {
                    logger.log(
                        LogLevel.DEBUG,
                        TAG,
                        "New account added to AccountManager"
                    )
                }
            } else {
                logger.log(LogLevel.ERROR, TAG, "Could not register new account")
            }
            accountCreationResult
        }

    /**
     * Runs on the caller's dispatcher. On success it updates `currentUser` and saves the user
     * under its username, or under an empty name when there is none.
     */
    override suspend fun fetchUser(): ApiResult<User, UserInfoError> {
        return try {
            val result = profilageService.getCurrentUser()

            if (result.isSuccess) {
                val user = result.unwrapValue()
                currentUser = user
                accountManagerService.saveUser(user?.username ?: "", user)
            }

            result

        } catch (e: Exception) {
            // Rethrown so coroutine cancellation is not turned into an error result.
            if (e is CancellationException) throw e
            // An `IOException` becomes `Network`. Any other exception becomes `Http` with status
            // -1 and the exception message, or an empty message.
            ApiResult.Failure(
                when (e) {
                    is IOException ->
                        UserInfoError.Network

                    else ->
                        UserInfoError.Http(
                            statusCode = -1,
                            message = e.message.orEmpty()
                        )
                }
            )
        }
    }

    override fun clearToken(uniqueId: String) {
        accountManagerService.clearToken(uniqueId)
    }

    /**
     * Called by the refresh interceptor and by `getUpToDateAccessToken`. `isSocialLogin` selects
     * between the anonymous and client token requests.
     */
    override suspend fun fetchUserId(): ApiResult<String, TokenError> {
        val tokenResult =
            if (!isSocialLogin) authenticationService.getAnonymousToken() else authenticationService.getClientToken()

        // The session is wiped only when the failure is InvalidGrant. The error is read only
        // after isSuccess is false, so unwrapError is never called on a success.
        if (!tokenResult.isSuccess && tokenResult.unwrapError() is TokenError.InvalidGrant) {
            currentUser = null
            accountManagerService.clearAccounts()
            // Callers then get the failed tokenResult and the logged-out state is broadcast. Any
            // other failure leaves the account and currentUser as they were.
            notifyAuthenticationStateChanged(AuthenticationState.LOGGED_OUT_RECONNECTION_PROCESS)
        }

        return tokenResult
    }

    /**
     * Password sign-in. Only a successful token response clears the social flag; a failure leaves
     * it as it was.
     */
    override suspend fun login(
        username: String,
        password: String,
        fetchRemoteUserInfo: Boolean
    ): ApiResult<User, LoginError> = withContext(dispatcherProvider.ioDispatcher) {
        val tokenResult = authenticationService.loginWithPassword(username, password)

        if (tokenResult.isSuccess) {
            setSocialLogin(false)
        }

        handleLoginResponse(tokenResult, fetchRemoteUserInfo, username)
    }

    override suspend fun requestPasswordReset(email: String): ApiResult<Boolean, PasswordResetError> =
        withContext(dispatcherProvider.ioDispatcher) {
            // The result of `checkEmailExists` is returned unchanged.
            authenticationService.checkEmailExists(email)
        }

    /**
     * Both an in-memory user and a stored token are needed; either one missing counts as logged
     * out.
     */
    override fun isLoggedIn(): Boolean = currentUser != null && getRefreshToken() != null

    /**
     * Returns silently when there is no current user with a username.
     */
    override suspend fun updateMandatoryFields(gender: Int, otherGender: String?, postalCode: String, birthdate: String) =
        withContext(dispatcherProvider.ioDispatcher) {
            val update = currentUser?.takeIf { u -> u.username != null } ?: return@withContext
            // A null `otherGender` is sent as an empty string, while the saved copy below keeps it
            // null.
            val apiResult = profilageService.updateDemographics(
                gender,
                otherGender.orEmpty(),
                postalCode,
                birthdate
            )
            if (apiResult.isSuccess) {
                val copy = update.copy(
                    gender = gender,
                    otherGender = otherGender,
                    postalCode = postalCode,
                    birthdate = birthdate
                )
                accountManagerService.saveUser(update.username.orEmpty(), copy)
                currentUser = copy
            } else {
                logger.log(LogLevel.ERROR, TAG, "Could not update user fields")
            }
        }

    /**
     * The username is taken from the JWT payload. A successful exchange marks the session as
     * social and persists that before the shared login handling.
     */
    override suspend fun loginWithJwt(loginRadiusJwt: String, fetchRemoteUserInfo: Boolean): ApiResult<User, LoginError> =
        withContext(dispatcherProvider.ioDispatcher) {
            val username = getUsernameFromJwt(loginRadiusJwt)
            val tokenResult =
                authenticationService.exchangeJwt(
                    username,
                    loginRadiusJwt
                )
            if (tokenResult.isSuccess) setSocialLogin(true)
            return@withContext handleLoginResponse(
                tokenResult,
                fetchRemoteUserInfo,
                username
            )
        }

    override suspend fun reloadUser(fetchRemoteUserInfo: Boolean, onReady: () -> Unit) {
        val username: String? = getAccessToken()
        // The persisted social flag is restored first, defaulting to false, so token requests made
        // during restore use the right grant. Unlike `whenReady`, the flag is not changed on
        // success.
        isSocialLogin = sharedPrefsService.get<Boolean>("isSocialLogin") ?: false
        if (username == null || username.isBlank()) {
            logger.log(
                LogLevel.DEBUG,
                TAG,
                "Could not retrieve last logged username"
            )
            onReady?.invoke()
            return
        }
        logger.log(
            LogLevel.DEBUG,
            TAG,
            "Retrieved last logged username : $username, getting auth token ..."
        )
        // On success, `fetchRemoteUserInfo` decides between fetching the profile remotely and
        // loading the stored one.
        fetchAccessToken(
            username = username,
            onSuccess = {
                GlobalScope.launch(dispatcherProvider.mainDispatcher) {
                    onGetInitialUserAuthTokenSuccess(
                        username,
                        fetchRemoteUserInfo,
                        onReady
                    )
                }
            },
            onFailure = { onAuthTokenFailure(it, onReady) }
        )
    }

    /**
     * Has a side effect: when the token is gone, `currentUser` is cleared. A later call then
     * returns null even if a token reappears.
     */
    override fun getUser(): User? {
            if (!isLoggedIn()) currentUser = null
            return currentUser
    }

    override fun getAuthenticationState(
        uniqueId: String,
        authStateChanged: (AuthenticationState) -> Unit
    ) {
        authStateListeners[uniqueId] = authStateChanged
    }

    /**
     * Clears the in-memory user and the stored accounts before listeners hear the given state.
     */
    override suspend fun logout(authenticationState: AuthenticationState) =
        withContext(dispatcherProvider.ioDispatcher) {
            currentUser = null
            accountManagerService.clearAccounts()
            notifyAuthenticationStateChanged(authenticationState)
        }

    /**
     * Switches to the main dispatcher and removes "cachedUIE" before any listener runs. Listeners
     * are then called in the map's iteration order.
     */
    private suspend fun notifyAuthenticationStateChanged(authenticationState: AuthenticationState) =
        withContext(dispatcherProvider.mainDispatcher) {
            sharedPrefsService.remove("cachedUIE")
            for ((_, value) in authStateListeners) {
                value.invoke(authenticationState)
            }
        }

    /**
     * Forgetting the stored username makes the next `whenReady` or `reloadUser` return early
     * instead of retrying.
     */
    private fun onAuthTokenFailure(
        error: Throwable,
        onReady: (() -> Unit)?
    ) {
        sharedPrefsService.remove("lastLoggedUsername")
        logger.log(LogLevel.ERROR, TAG, "Could not get auth token. Error : $error")
        onReady?.invoke()
    }

    /**
     * Without a remote fetch, `onReady` runs even when no local user is found. With a fetch, both
     * outcomes call `onReady`, and a failure only logs and leaves the session in place.
     */
    private suspend fun onGetInitialUserAuthTokenSuccess(
        accountName: String,
        shouldFetchUserInfo: Boolean,
        onReady: (() -> Unit)?
    ) {
        if (!shouldFetchUserInfo) {
            logger.log(
                LogLevel.DEBUG,
                TAG,
                "Auth token retrieved successfully"
            )
            loadLocalUser(accountName)
            onReady?.invoke()
        } else {
            logger.log(
                LogLevel.DEBUG,
                TAG,
                "Auth token retrieved successfully, getting user info ..."
            )
            val result = fetchUser()
            if (result.isSuccess) {
                onUserInfoSuccess(onReady)
            } else {
                onUserInfoFailure(result.unwrapError(), onReady)
            }
        }
    }

    private fun onUserInfoFailure(
        e: UserInfoError,
        onReady: (() -> Unit)?
    ) {
        logger.log(LogLevel.ERROR, TAG, "User info could not be retrieved! $e")
        onReady?.invoke()
    }

    private fun onUserInfoSuccess(onReady: (() -> Unit)?) {
        logger.log(LogLevel.DEBUG, TAG, "User info retrieved successfully!")
        onReady?.invoke()
    }

    /**
     * Keeps the stored flag and the field in step, so `reloadUser` can restore the field later.
     */
    private fun setSocialLogin(isSocialLogin: Boolean) {
        sharedPrefsService.put("isSocialLogin", isSocialLogin)
        this.isSocialLogin = isSocialLogin
    }

    private suspend fun getUpToDateAccessToken(): String? {
        val expiryDate = getTokenExpiry()
        // The token is refreshed unless it stays valid for at least 30 more seconds
        val isStillValid = expiryDate?.after(Date(System.currentTimeMillis() + 30000L)).orFalse()
        // For example, an expiry 20 seconds ahead is not after now plus 30 seconds, so it is
        // refreshed; one 60 seconds ahead is kept. A null expiry gives false and is refreshed.
        if (!isStillValid) {
            fetchUserId()
        }
        // Read after the refresh whatever its outcome. If `InvalidGrant` cleared the accounts,
        // this can be null.
        return getRefreshToken()
    }

    private fun getUsernameFromJwt(loginRadiusJwt: String): String {
        val jwt = JwtToken(loginRadiusJwt)
        // Destructures the first three components of the payload.
        val (emails, firstName, lastName) = jwt.getPayload()
        // Without an email the name is built from the payload's names. For example, "Sam" and
        // "Viewer" give "SamViewer@facebook".
        return emails?.firstOrNull()?.value ?: (firstName + lastName + "@facebook")
    }

    /**
     * On success, the username is stored again and `currentUser` is loaded from the account
     * `accountManagerService` reports, by that account's name. The token is then passed on;
     * failures go straight to `onFailure`.
     */
    private fun fetchAccessToken(
        username: String,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        accountManagerService.refreshToken(
            accountName = username,
            onSuccess = { token ->
                sharedPrefsService.put("lastLoggedUsername", username)
                accountManagerService.getAccount()?.let { account ->
                    currentUser =
                        accountManagerService.getUser(accountName = account.name)
                }
                onSuccess(token)
            },
            onFailure = onFailure
        )
    }

    private suspend fun handleLoginResponse(
        loginOutcome: ApiResult<*, LoginError>,
        shouldFetchUserInfo: Boolean,
        username: String
    ): ApiResult<User, LoginError> {

        // A failed login returns its error with no state changed and no username stored.
        if (!loginOutcome.isSuccess) {
            return ApiResult.Failure(
                error = loginOutcome.unwrapError()
            )
        }

        // Stored before the user lookup, so the username persists even if that lookup fails.
        sharedPrefsService.put("lastLoggedUsername", username)

        val userInfo = getUserInfoOrLocal(
            shouldFetchUserInfo,
            username
        )

        // This `when` has no else branch, so each `UserInfoError` case is listed. `Http` keeps its
        // status and message, such as the -1 set in `fetchUser`.
        val result: ApiResult<User, LoginError> = when (userInfo) {
            is ApiResult.Success -> ApiResult.Success(userInfo.value)
            is ApiResult.Failure -> ApiResult.Failure(
                error = when (val error = userInfo.error) {
                    UserInfoError.Unauthorized -> LoginError.UnauthorizedError
                    UserInfoError.Network -> LoginError.NetworkError
                    UserInfoError.UserNotFound -> LoginError.UserNotFound
                    is UserInfoError.Http ->
                        LoginError.HttpError(
                            statusCode = error.statusCode,
                            message = error.message
                        )
                }
            )
        }

        // Only a full success sets `currentUser` and broadcasts `LOGGED_IN`.
        if (result.isSuccess) {
            currentUser = result.unwrapValue()
            notifyAuthenticationStateChanged(AuthenticationState.LOGGED_IN)
        }

        return result
    }

    /**
     * A missing stored user leaves the existing `currentUser` untouched.
     */
    private fun loadLocalUser(accountName: String): User? {
        val user = accountManagerService.getUser(accountName)
        if (user != null) {
            currentUser = user
        }
        return user
    }

    /**
     * When no local user is stored, this gives `UserNotFound`, which `handleLoginResponse` maps to
     * `LoginError.UserNotFound`.
     */
    private suspend fun getUserInfoOrLocal(
        shouldFetchUserInfo: Boolean,
        username: String
    ): ApiResult<User, UserInfoError> =
        if (shouldFetchUserInfo) {
            fetchUser()
        } else {
            loadLocalUser(username)
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(UserInfoError.UserNotFound)
        }

}
