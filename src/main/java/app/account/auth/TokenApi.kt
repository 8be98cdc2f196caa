package app.account.auth

import com.syvetro.fx.api.login.models.ClientAuthorizationGrant
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import errors.LoginError
import result.ApiResult

internal interface TokenApi {
    /**
     * Needs no user credentials.
     */
    suspend fun getClientGrant(): ApiResult<ClientAuthorizationGrant, LoginError>
    suspend fun loginWithCredentials(
        username: String,
        password: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    /**
     * Takes only the JWT; AccountApi.exchangeJwt also needs a username.
     */
    suspend fun exchangeJwt(
        loginRadiusJwt: String
    ): ApiResult<UserAuthorizationGrant, LoginError>
    /**
     * refreshUserGrant and refreshUserToken share the same parameters and result type.
     */
    suspend fun refreshUserGrant(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError>
    suspend fun refreshUserToken(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError>
}
