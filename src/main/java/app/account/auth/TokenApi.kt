package app.account.auth

import com.syvetro.fx.api.login.models.ClientAuthorizationGrant
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import errors.LoginError
import result.ApiResult

internal interface TokenApi {
    /**
     * Needs no user credentials.
     */
    suspend fun getClientCredentials(): ApiResult<ClientAuthorizationGrant, LoginError>
    suspend fun login(
        username: String,
        password: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    /**
     * Takes only the JWT; AccountApi.exchangeJwt also needs a username.
     */
    suspend fun socialLogin(
        jwt: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    /**
     * Both refreshes share the same parameters and result type; each refresh token goes back
     * through the flow it came from.
     */
    suspend fun socialLoginWithRefreshToken(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError>
    suspend fun login(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError>
}
