package account.service

import app.account.auth.AccountApi
import app.account.auth.AccountManager2
import app.account.auth.TokenApi
import app.account.auth.UserProfileApi
import app.logging2.Logger
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import errors.LoginError
import errors.PasswordResetError
import errors.RegistrationError
import errors.TokenError
import result.ApiResult

/**
 * The account's sign-in calls: the token service ([tokenApi]) gives the grants, which are kept in
 * the system account ([accountManager]); registration and the password reset go to the account
 * server ([userProfileApi]) with the app's own token.
 */
internal class AccountApiService(
    private val accountManager: AccountManager2,
    private val logger: Logger,
    private val tokenApi: TokenApi,
    private val userProfileApi: UserProfileApi,
) : AccountApi {

    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", AccountApiService::class.java.simpleName)
    }

    /** A new access token from the refresh token of the password sign-in. */
    override suspend fun getAnonymousToken(): ApiResult<String, TokenError> =
        refreshGrant { tokenApi.login(refreshToken = it) }

    /** A new access token from the refresh token of the social sign-in. */
    override suspend fun getClientToken(): ApiResult<String, TokenError> =
        refreshGrant { tokenApi.socialLoginWithRefreshToken(it) }

    override suspend fun loginWithPassword(
        username: String,
        password: String,
    ): ApiResult<UserAuthorizationGrant, LoginError> =
        tokenApi.login(username, password).also { keepGrant(username, it) }

    override suspend fun exchangeJwt(
        username: String,
        loginRadiusJwt: String,
    ): ApiResult<UserAuthorizationGrant, LoginError> =
        tokenApi.socialLogin(loginRadiusJwt).also { keepGrant(username, it) }

    override suspend fun registerAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
    ): ApiResult<User, RegistrationError> =
        when (val credentials = tokenApi.getClientCredentials()) {
            is ApiResult.Success ->
                userProfileApi.registerUser(credentials.data.accessToken, firstName, lastName, email, password)
            is ApiResult.Failure -> ApiResult.Failure(
                when (val error = credentials.error) {
                    LoginError.NetworkError -> RegistrationError.NetworkError
                    LoginError.UnauthorizedError -> RegistrationError.UnauthorizedError
                    else -> RegistrationError.HttpError(error.code, error.message)
                }
            )
        }

    override suspend fun checkEmailExists(email: String): ApiResult<Boolean, PasswordResetError> =
        when (val credentials = tokenApi.getClientCredentials()) {
            is ApiResult.Success -> userProfileApi.isEmailRegistered(credentials.data.accessToken, email)
            is ApiResult.Failure -> ApiResult.Failure(
                when (val error = credentials.error) {
                    LoginError.NetworkError -> PasswordResetError.NetworkError
                    LoginError.UnauthorizedError -> PasswordResetError.UnauthorizedError
                    else -> PasswordResetError.HttpError(error.code, error.message)
                }
            )
        }

    /**
     * The first sign-in creates the system account with the tokens; a later one stores the new
     * grant in the account already there.
     */
    private fun keepGrant(username: String, result: ApiResult<UserAuthorizationGrant, LoginError>) {
        val grant = (result as? ApiResult.Success)?.data ?: return
        val created = accountManager.getAccountByName(username) == null && accountManager.createAccount(
            accountName = username,
            accessToken = grant.accessToken,
            refreshToken = grant.refreshToken,
            expiresIn = grant.expiresIn,
        )
        if (!created) accountManager.saveGrant(grant)
        logger.log(LogLevel.DEBUG, TAG, if (created) "Account created" else "Grant saved")
    }

    /**
     * A refused refresh token (400/401) is an invalid grant; a missing one fails like an HTTP
     * error without status.
     */
    private suspend fun refreshGrant(
        refresh: suspend (String) -> ApiResult<UserAuthorizationGrant, LoginError>,
    ): ApiResult<String, TokenError> {
        val refreshToken = accountManager.getTokenValue(TokenGrantType.REFRESH_TOKEN)
            ?: return ApiResult.Failure(TokenError.HttpError(-1, "No refresh token"))
        return when (val result = refresh(refreshToken)) {
            is ApiResult.Success -> {
                accountManager.saveGrant(result.data)
                ApiResult.Success(result.data.accessToken)
            }
            is ApiResult.Failure -> ApiResult.Failure(
                when (val error = result.error) {
                    LoginError.NetworkError -> TokenError.NetworkError
                    LoginError.UnauthorizedError, is LoginError.ValidationError -> TokenError.InvalidGrant
                    else -> TokenError.HttpError(error.code, error.message)
                }
            )
        }
    }
}
