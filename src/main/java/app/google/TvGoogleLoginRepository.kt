/*
 * Runs the device-code sign-in flow using the configured TV client id and secret. getOAuthCode
 * asks for a device code with the email and profile scopes, and getToken then exchanges that
 * device code for tokens. While the user has not yet approved the code, getToken throws
 * AuthPendingException instead of the HTTP error, so a caller can tell a request to keep polling
 * apart from a real failure.
 */
package app.google

import com.syvetro.gemsocialloginlibrary.api.data.GoogleTokenErrorResponse
import com.syvetro.gemsocialloginlibrary.api.exceptions.AuthPendingException
import com.squareup.moshi.Moshi
import app.login.config.SocialLoginConfiguration
import app.social.api.GoogleOAuthApi
import app.social.api.GoogleTokenApi
import com.syvetro.gemsocialloginlibrary.ui.google.data.toOAuthCode
import com.syvetro.gemsocialloginlibrary.ui.google.data.toTokenResponse
import retrofit2.HttpException
import com.syvetro.gemsocialloginlibrary.ui.google.data.GoogleOAuthCode
import com.syvetro.gemsocialloginlibrary.ui.google.data.GoogleTokenResponse2

internal class TvGoogleLoginRepository(
    private val googleOAuthApi: GoogleOAuthApi,
    private val googleTokenApi: GoogleTokenApi,
    private val socialLoginConfiguration: SocialLoginConfiguration
) {

    suspend fun getOAuthCode(): GoogleOAuthCode {
        return googleOAuthApi.getDeviceCode(
            clientId = socialLoginConfiguration.tvGoogleClientId,
            scope = "email profile"
        ).toOAuthCode()
    }

    suspend fun getToken(deviceCode: String): GoogleTokenResponse2 {
        try {
            return googleTokenApi.getToken(
                clientId = socialLoginConfiguration.tvGoogleClientId,
                clientSecret = socialLoginConfiguration.tvGoogleClientSecret,
                deviceCode = deviceCode,
                grantType = "http://oauth.net/grant_type/device/1.0",
            ).toTokenResponse()
        } catch (error: HttpException) {
            // Any other HTTP error is rethrown unchanged, including one whose body is missing or
            // can't be read.
            if (error.isAuthorizationPending()) {
                throw AuthPendingException()
            }
            throw error
        }
    }

    /**
     * True when the error body says the user has not yet approved the device code.
     */
    private fun HttpException.isAuthorizationPending(): Boolean {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(GoogleTokenErrorResponse::class.java).lenient()

        // Returns false when there is no response, when there is no error body, when the body
        // fails to parse, or when its error field holds anything other than authorization_pending.
        return this.response()
            ?.errorBody()
            ?.let { errorBody ->
                val errorResponse = try {
                    adapter.fromJson(errorBody.string())
                } catch (e: Exception) {
                    null
                }
                errorResponse?.error == "authorization_pending"
            }
            ?: false
    }

    companion object
}
