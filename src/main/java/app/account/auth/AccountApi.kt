/*
 * Declares suspending account calls, each returning an ApiResult that pairs a success value with
 * an error type specific to that call. Password login and JWT exchange both yield a
 * UserAuthorizationGrant under LoginError, so either sign-in path is handled through the same
 * result shape.
 */
package app.account.auth

import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import errors.LoginError
import errors.RegistrationError
import errors.PasswordResetError
import errors.TokenError
import result.ApiResult

internal interface AccountApi {
    suspend fun getAnonymousToken(): ApiResult<String, TokenError>
    suspend fun loginWithPassword(
        username: String,
        password: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    suspend fun registerAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): ApiResult<User, RegistrationError>
    suspend fun exchangeJwt(
        username: String,
        loginRadiusJwt: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    /**
     * Failures of this lookup are reported as PasswordResetError, not a lookup-specific error.
     */
    suspend fun checkEmailExists(email: String): ApiResult<Boolean, PasswordResetError>
    /**
     * Shares TokenError with getAnonymousToken.
     */
    suspend fun getClientToken(): ApiResult<String, TokenError>
}
