package api

import com.syvetro.fx.api.login.models.dto.UserAuthorizationGrantDTO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The B2C policy that turns a social sign-in's JWT into an authorization code (PKCE), then into
 * tokens, and refreshes them.
 */
interface JwtLoginRetrofitService {
    /** Answers 302; AuthCodeInterceptor puts the redirect's code in the Auth-Code header. */
    @GET
    suspend fun getAuthCode(
        @Url url: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("client_id") clientId: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String,
        @Query("response_mode") responseMode: String,
        @Query("prompt") prompt: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("id_token_hint") jwt: String,
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST
    suspend fun exchangeJwt(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code") authCode: String,
    ): Response<UserAuthorizationGrantDTO>

    @FormUrlEncoded
    @POST
    suspend fun refreshUserGrant(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<UserAuthorizationGrantDTO>
}
