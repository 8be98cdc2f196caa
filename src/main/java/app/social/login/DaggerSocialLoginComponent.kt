/*
 * Injects the three social sign-in activities from the module's provider methods each time an
 * inject method runs, and caches nothing between calls. Social and TV Google sign-in each get a
 * view-model factory around a repository and two APIs. Apple sign-in gets only the configuration.
 * A component is made through builder(), and socialLoginModule must be set before build().
 */
package app.social.login

import app.google.GoogleSignInContract
import app.google.TvGoogleLoginRepository
import com.syvetro.gemsocialloginlibrary.ui.apple.AppleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.google.TvGoogleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.google.TvGoogleLoginViewModel
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginViewModel
import login.SocialLoginRepository

/**
 * The social sign-in graph of [SocialLoginComponent] over [SocialLoginModule], as Dagger builds it:
 * nothing is scoped, so each injected field asks the module again.
 */
internal class DaggerSocialLoginComponent private constructor(
    private val socialLoginModule: SocialLoginModule,
) : SocialLoginComponent {

    /**
     * The configuration is built from the service that the module provides, and both module
     * methods are called again on every call.
     */
    private fun socialLoginConfiguration() =
        socialLoginModule.provideSocialLoginConfiguration(socialLoginModule.provideSocialLoginService())

    /**
     * Needs the app context and a freshly requested configuration.
     */
    private fun googleSignInClient() =
        socialLoginModule.provideGoogleSignInClient(socialLoginModule.provideAppContext(), socialLoginConfiguration())

    override fun injectSocialLogin(activity: SocialLoginActivity) {
        // Within one injection, the repository and both of its APIs share this one configuration
        // object.
        val configuration = socialLoginConfiguration()
        activity.viewModelFactory = SocialLoginViewModel.Factory(
            SocialLoginRepository(
                socialLoginModule.provideRadiusAuthApi(configuration),
                socialLoginModule.provideRadiusCloudApi(configuration),
                configuration,
            )
        )
        // The contract and the field each come from their own googleSignInClient call. Whether
        // they hold the same client depends on what the module returns.
        activity.googleLoginActivityContract = GoogleSignInContract(googleSignInClient())
        activity.googleLoginClient = googleSignInClient()
    }

    override fun injectTvGoogleLogin(activity: TvGoogleLoginActivity) {
        val configuration = socialLoginConfiguration()
        // The TV device flow gets the device-code API and the token API, both built from the same
        // configuration.
        activity.viewModelFactory = TvGoogleLoginViewModel.Factory(
            TvGoogleLoginRepository(
                socialLoginModule.provideGoogleOAuthApi(configuration),
                socialLoginModule.provideGoogleTokenApi(configuration),
                configuration,
            )
        )
    }

    override fun injectAppleLogin(activity: AppleLoginActivity) {
        // Apple sign-in needs no repository or factory, only the configuration.
        activity.socialLoginConfiguration = socialLoginConfiguration()
    }

    class Builder {
        private var socialLoginModule: SocialLoginModule? = null

        fun socialLoginModule(socialLoginModule: SocialLoginModule): Builder = apply {
            this.socialLoginModule = socialLoginModule
        }

        /**
         * Throws IllegalStateException when socialLoginModule was never set.
         */
        fun build(): SocialLoginComponent =
            DaggerSocialLoginComponent(checkNotNull(socialLoginModule) { "SocialLoginModule must be set" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
