/*
 * Declares two GET calls that trade a Facebook or Google access token for the sign-in service's
 * access token. Both send the service key. The app name is nullable, and Retrofit leaves a null
 * query value out of the URL.
 */
package app.social.api

import com.syvetro.gemsocialloginlibrary.api.data.LoginRadiusAccessTokenResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** LoginRadius: a provider's access token exchanged for a LoginRadius access token (SocialLoginRepository). */
interface LoginRadiusApi {

    /**
     * The Facebook token goes in fb_access_token.
     */
    @GET("api/v2/access_token/facebook")
    suspend fun getFacebookAccessToken(
        @Query("key") apiKey: String,
        @Query("fb_access_token") facebookAccessToken: String,
        @Query("socialappname") appName: String?,
    ): LoginRadiusAccessTokenResponse

    @GET("api/v2/access_token/google")
    suspend fun getGoogleAccessToken(
        @Query("key") apiKey: String,
        @Query("google_access_token") googleAccessToken: String,
        @Query("socialappname") appName: String?,
    ): LoginRadiusAccessTokenResponse
}
