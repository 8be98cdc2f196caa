/*
 * Turns a Facebook or Google access token into a LoginRadius JWT in two network calls. The
 * provider token is first swapped for a LoginRadius access token, which
 * exchangeLrAccessTokenForLrJwt then trades for a JWT through the cloud API. Both steps use the
 * configured API key, and the first also sends the per-provider app name.
 */
package login

import app.login.config.SocialLoginConfiguration
import app.social.api.LoginRadiusApi
import app.social.api.LoginRadiusCloudApi
import com.syvetro.gemsocialloginlibrary.data.SocialProvider

class SocialLoginRepository(
    private val loginRadiusApi: LoginRadiusApi,
    private val loginRadiusCloudApi: LoginRadiusCloudApi,
    private val socialLoginConfiguration: SocialLoginConfiguration
) {
    suspend fun exchangeFacebookTokenForLrJwt(facebookToken: String): String {
        val apiKey = socialLoginConfiguration.loginRadiusApiKey
        // The map lookup gives null when the configuration has no entry for this provider.
        val appName = socialLoginConfiguration.loginRadiusSocialAppNameForProvider[SocialProvider.FACEBOOK]

        val lrAccessTokenResponse = loginRadiusApi.getFacebookAccessToken(
            apiKey = apiKey,
            facebookAccessToken = facebookToken,
            appName = appName
        )
        val lrAccessToken = lrAccessTokenResponse.accessToken
        return exchangeLrAccessTokenForLrJwt(lrAccessToken)
    }

    suspend fun exchangeGoogleTokenForLrJwt(googleToken: String): String {
        val apiKey = socialLoginConfiguration.loginRadiusApiKey
        val appName = socialLoginConfiguration.loginRadiusSocialAppNameForProvider[SocialProvider.GOOGLE]

        val lrAccessTokenResponse = loginRadiusApi.getGoogleAccessToken(
            apiKey = apiKey,
            googleAccessToken = googleToken,
            appName = appName
        )
        val lrAccessToken = lrAccessTokenResponse.accessToken
        return exchangeLrAccessTokenForLrJwt(lrAccessToken)
    }

    /**
     * Can also be called directly when a LoginRadius access token is already held, skipping the
     * provider exchange.
     */
    suspend fun exchangeLrAccessTokenForLrJwt(lrAccessToken: String): String {
        val apiKey = socialLoginConfiguration.loginRadiusApiKey

        val jwtResponse = loginRadiusCloudApi.getJwtFromAccessToken(
            apiKey = apiKey,
            accessToken = lrAccessToken)

        return jwtResponse.jwt
    }
}
