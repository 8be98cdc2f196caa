/*
 * Holds the client IDs, secret, API key, per-provider app names and endpoint base URLs a social
 * login flow needs. Only the four base URLs have defaults, and any of them can be overridden.
 */
package app.login.config

import com.syvetro.gemsocialloginlibrary.data.SocialProvider

data class SocialLoginConfiguration(
    val googleClientId: String,
    val tvGoogleClientId: String,
    val tvGoogleClientSecret: String,
    val appleLoginUrl: String,
    val loginRadiusApiKey: String,
    val loginRadiusSocialAppNameForProvider: Map<SocialProvider, String>,
    val loginRadiusBaseUrl: String = "https://api.loginradius.com/",
    val loginRadiusCloudBaseUrl: String = "https://cloud-api.loginradius.com/",
    val googleOAuthBaseUrl: String = "https://accounts.google.com/",
    val googleTokenBaseUrl: String = "https://www.googleapis.com/"
)
