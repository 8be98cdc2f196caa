package app.social.api

import com.syvetro.gemsocialloginlibrary.api.data.GoogleOAuthCodeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Google's device flow for the TV sign-in: a device code and the code the user enters elsewhere. */
interface GoogleOAuthApi {

    @FormUrlEncoded
    @POST("o/oauth2/device/code")
    suspend fun getDeviceCode(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
    ): GoogleOAuthCodeResponse
}
