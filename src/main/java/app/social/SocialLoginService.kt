/*
 * Builds the social login service only through create, which first initializes SocialLoginManager
 * with the application, then constructs the service and registers it in SocialLoginHolder, so
 * SocialLoginHolder.getService works once create returns.
 */
package app.social

import android.app.Application
import app.login.config.SocialLoginConfiguration
import socialapi.SocialLoginApi
import app.social.login.SocialLoginManager

class SocialLoginService private constructor(
    override val configuration: SocialLoginConfiguration
) : SocialLoginApi {
    companion object Factory {
        fun create(
            application: Application,
            configuration: SocialLoginConfiguration
        ): SocialLoginService {
            SocialLoginManager.initialize(application)
            return SocialLoginService(configuration)
                .also { service -> SocialLoginHolder.initialize(service) }
        }
    }
}
