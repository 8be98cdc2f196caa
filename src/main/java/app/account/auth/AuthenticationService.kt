/*
 * Declares the authentication contract: registering, logging in with credentials or a JWT,
 * password reset, fetching and updating user info, exposing tokens and their expiry, and logging
 * out. It extends AuthStateObserver and AuthGrantCallbacks, and overrides logout from one of them.
 * Most of its operations are suspend functions. The calls that return ApiResult pair a success
 * value with a typed error.
 */
package app.account.auth

import auth.TokenRefreshInterceptor
import com.syvetro.fx.api.login.models.AuthenticationState
import com.syvetro.fx.api.login.models.User
import okhttp3.Interceptor
import errors.TokenError
import errors.UserInfoError
import errors.LoginError
import errors.PasswordResetError
import errors.RegistrationError
import errors.UpdateUserError
import result.ApiResult
import java.util.Date

interface AuthenticationService : AuthStateObserver, AuthGrantCallbacks {
    fun getDataStore(): Interceptor
    suspend fun whenReady(onReady: () -> Unit)
    suspend fun updateUserInfo(user: User): ApiResult<Boolean, UpdateUserError>
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getTokenExpiry(): Date?

    suspend fun register(username: String, password: String, firstName: String, lastName: String): ApiResult<User, RegistrationError>
    suspend fun fetchUser(): ApiResult<User, UserInfoError>
    suspend fun fetchUserId(): ApiResult<String, TokenError>
    /**
     * fetchRemoteUserInfo defaults to true when callers omit it.
     */
    suspend fun login(username: String, password: String, fetchRemoteUserInfo: Boolean = true): ApiResult<User, LoginError>
    suspend fun requestPasswordReset(email: String): ApiResult<Boolean, PasswordResetError>

    fun isLoggedIn(): Boolean
    suspend fun updateMandatoryFields(gender: Int, otherGender: String? = null, postalCode: String, birthdate: String)
    /**
     * Unlike login, fetchRemoteUserInfo has no default here, so every caller must pass it.
     */
    suspend fun loginWithJwt(loginRadiusJwt: String, fetchRemoteUserInfo: Boolean): ApiResult<User, LoginError>
    suspend fun reloadUser(fetchRemoteUserInfo: Boolean, onReady: () -> Unit)
    fun getUser(): User?
    override suspend fun logout(authenticationState: AuthenticationState)
    /**
     * The result is nullable, so callers must handle the case where no TokenRefreshInterceptor is
     * available.
     */
    fun getSettings(): TokenRefreshInterceptor?
}
