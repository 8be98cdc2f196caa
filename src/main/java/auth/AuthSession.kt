package auth

import app.feed.Tier
import com.syvetro.fx.api.login.models.AuthenticationState
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import errors.LoginError
import errors.ProfileUpdateError
import errors.ServiceError
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import login.analytics.AccountAnalyticsTracker
import result.ApiResult
import result.Result
import session.AppSession
import session.LogoutReason

/**
 * The user's session: sign-in and sign-out, the signed-in user and its tier, the access token and
 * the authentication state, each listener under a unique key.
 */
interface AuthSession {
    /** The signed-in user, null while nobody is signed in. */
    fun observeUserState(): StateFlow<AppSession?>

    /** The user's tier each time it changes. */
    fun observeAuthSessionTiers(): Flow<Tier>

    fun currentUser(): AppSession?

    fun isLoggedIn(): Boolean

    /** Restores the stored session when the program starts. */
    suspend fun initService()

    suspend fun login(
        username: String,
        password: String,
        fetchRemoteUserInfo: Boolean,
    ): ApiResult<AppSession, LoginError>

    /**
     * Suspends until somebody is signed in: returns at once when the authentication state reads logged in, else when
     * the state next changes to it (a cancelled wait stops listening).
     */
    suspend fun awaitReady() {
        if (isLoggedIn()) return
        suspendCancellableCoroutine { waiting ->
            val key = "awaitReady@${System.identityHashCode(waiting)}"
            waiting.invokeOnCancellation { removeAuthenticationStateListener(key) }
            getAuthenticationState(key) { state ->
                if (state == AuthenticationState.LOGGED_IN) {
                    removeAuthenticationStateListener(key)
                    if (waiting.isActive) waiting.resume(Unit)
                }
            }
        }
    }

    /** Called once a sign-in made elsewhere (social) succeeded: loads the user. */
    suspend fun onLoginSuccess()

    /** Called when a sign-in made elsewhere (social) failed. */
    suspend fun onLoginFailure()

    /** How each sign-in made elsewhere ended: Success once its user is loaded, else Error. */
    fun oAuthEvents(): Flow<OAuthEvent>

    suspend fun logout(logoutType: LogoutReason = LogoutReason.USER_LOGOUT): Result<Boolean>

    suspend fun fetchUser(
        shouldLogoutOnError: Boolean = false,
        forceFetch: Boolean = false,
        isAppLaunching: Boolean = false,
    ): ApiResult<AppSession, ServiceError>

    suspend fun isUserEmailConfirmed(): ApiResult<Boolean, ServiceError>

    suspend fun isUserEmailNeedToBeConfirmed(): ApiResult<Boolean, ServiceError>

    suspend fun resendEmailConfirmation(): Result<Unit>

    suspend fun updateUserInfo(firstName: String, lastName: String): ApiResult<Unit, ProfileUpdateError>

    /** [accountAnalyticsListener] hears the account events; removeListener(key) ends it. */
    fun addListener(key: String, accountAnalyticsListener: AccountAnalyticsTracker)

    fun removeListener(key: String)

    /** [accessTokenChanged] hears each new grant; null when the session ended. */
    fun registerAccessTokenCallback(uniqueId: String, accessTokenChanged: (UserAuthorizationGrant?) -> Unit)

    fun updateAccessTokenFor(uniqueId: String)

    fun getAuthenticationState(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit)

    fun removeAuthenticationStateListener(uniqueId: String)
}
