/*
 * Holds the single social-login dependency graph, which initialize builds from the application;
 * reading component before initialize runs makes lateinit throw.
 */
package app.social.login

import android.app.Application

internal object SocialLoginManager {
    lateinit var component: SocialLoginComponent
        private set

    fun initialize(application: Application) {
        component =
            DaggerSocialLoginComponent
                .builder()
                .socialLoginModule(SocialLoginModule(application))
                .build()
    }
}
