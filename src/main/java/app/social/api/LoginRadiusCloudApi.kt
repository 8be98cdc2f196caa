package app.social.api

import com.syvetro.gemsocialloginlibrary.api.data.LoginRadiusJwtResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** LoginRadius cloud: a LoginRadius access token exchanged for the JWT the account service signs in with. */
interface LoginRadiusCloudApi {

    @GET("sso/jwt/api/token")
    suspend fun getJwtFromAccessToken(
        @Query("apikey") apiKey: String,
        @Query("access_token") accessToken: String,
    ): LoginRadiusJwtResponse
}
