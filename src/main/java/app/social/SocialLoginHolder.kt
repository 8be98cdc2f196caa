/*
 * Holds one process-wide SocialLoginApi: initialize stores or replaces it, and getService throws
 * IllegalStateException until initialize has run.
 */
package app.social

import socialapi.SocialLoginApi

internal class SocialLoginHolder {
    companion object {
        private var service: SocialLoginApi? = null

        fun getService(): SocialLoginApi {
            checkNotNull(service) { "Social login service must be initialized before calling get" }
            return service as SocialLoginApi
        }

        fun initialize(socialLoginService: SocialLoginApi) {
            service = socialLoginService
        }
    }
}
