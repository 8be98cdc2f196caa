/*
 * Declares two form-encoded POSTs to the token endpoint; each takes its URL at each call through
 * @Url, so the caller picks the endpoint every time.
 */
package api

import com.syvetro.fx.api.login.models.dto.UserAuthorizationGrantDTO
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The B2C token endpoint for the email and password sign-in (ROPC) and its refresh.
 */
interface LoginRetrofitService {
    /**
     * Only this call sends the client id, the secret and the user's password, all as form fields
     * in the body.
     */
    @FormUrlEncoded
    @POST
    suspend fun loginWithCredentials(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("response_type") responseType: String,
    ): Response<UserAuthorizationGrantDTO>

    /**
     * The refresh sends just the grant type and the refresh token.
     */
    @FormUrlEncoded
    @POST
    suspend fun refreshUserToken(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<UserAuthorizationGrantDTO>
}
