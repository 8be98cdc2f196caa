package socialapi

import app.login.config.SocialLoginConfiguration

/** The social sign-in service as the app holds it: its configuration (providers, LoginRadius). */
interface SocialLoginApi {
    val configuration: SocialLoginConfiguration
}
