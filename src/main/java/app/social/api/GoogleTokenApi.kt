package app.social.api

import com.syvetro.gemsocialloginlibrary.api.data.GoogleTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Google's token endpoint: the device code, once the user approved it, exchanged for the tokens. */
interface GoogleTokenApi {

    @FormUrlEncoded
    @POST("oauth2/v4/token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") deviceCode: String,
        @Field("grant_type") grantType: String,
    ): GoogleTokenResponse
}
