/*
 * A Dagger module that provides social-login dependencies: the application context, a configured
 * Google sign-in client, and four Retrofit APIs, each built against a base URL taken from
 * SocialLoginConfiguration. That configuration is read from the SocialLoginApi service that
 * SocialLoginHolder.getService() returns, so resolving any provider that needs it goes through the
 * holder. No provider is scoped, so each injection builds a new client or Retrofit instance.
 */
package app.social.login

import android.app.Application
import android.content.Context
import app.login.config.SocialLoginConfiguration
import app.social.SocialLoginHolder
import app.social.api.GoogleOAuthApi
import app.social.api.GoogleTokenApi
import app.social.api.LoginRadiusApi
import app.social.api.LoginRadiusCloudApi
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import socialapi.SocialLoginApi

@Module
class SocialLoginModule(
    private val application: Application,
) {
    /**
     * Context is bound to the application context, so anything injected with Context is not tied
     * to a single activity.
     */
    @Provides
    fun provideAppContext(): Context = application.applicationContext

    @Provides
    fun provideGoogleSignInClient(
        context: Context,
        socialLoginConfiguration: SocialLoginConfiguration,
    ): GoogleSignInClient {
        // Requests email, the profile scope, an ID token and a server auth code, and uses the same
        // configured Google client ID for both the token and the code.
        val signInOptions =
            GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(socialLoginConfiguration.googleClientId)
                .requestServerAuthCode(socialLoginConfiguration.googleClientId)
                .requestScopes(Scope("profile"))
                .build()
        return GoogleSignIn.getClient(context, signInOptions)
    }

    /**
     * Each API gets its own Retrofit instance with a Moshi converter. Retrofit rejects a base URL
     * that does not end in a slash, so the configured URLs must end with one.
     */
    @Provides
    fun provideGoogleOAuthApi(socialLoginConfiguration: SocialLoginConfiguration): GoogleOAuthApi =
        Retrofit
            .Builder()
            .baseUrl(socialLoginConfiguration.googleOAuthBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(GoogleOAuthApi::class.java)

    @Provides
    fun provideGoogleTokenApi(socialLoginConfiguration: SocialLoginConfiguration): GoogleTokenApi =
        Retrofit
            .Builder()
            .baseUrl(socialLoginConfiguration.googleTokenBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(GoogleTokenApi::class.java)

    @Provides
    fun provideRadiusAuthApi(socialLoginConfiguration: SocialLoginConfiguration): LoginRadiusApi =
        Retrofit
            .Builder()
            .baseUrl(socialLoginConfiguration.loginRadiusBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(LoginRadiusApi::class.java)

    @Provides
    fun provideRadiusCloudApi(socialLoginConfiguration: SocialLoginConfiguration): LoginRadiusCloudApi =
        Retrofit
            .Builder()
            .baseUrl(socialLoginConfiguration.loginRadiusCloudBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(LoginRadiusCloudApi::class.java)

    /**
     * The configuration property is read from the service on every injection and is not cached
     * here.
     */
    @Provides
    fun provideSocialLoginConfiguration(socialLoginService: SocialLoginApi): SocialLoginConfiguration =
        socialLoginService.configuration

    @Provides
    fun provideSocialLoginService(): SocialLoginApi = SocialLoginHolder.getService()
}
