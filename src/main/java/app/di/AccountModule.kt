package app.di

import android.content.Context
import app.account.auth.LoginApiServiceConfiguration
import app.config2.EnvironmentRepository
import app.crashlytics.CrashlyticsUserIdentifier
import app.logging2.Logger
import app.logging3.LogstashSender
import crashlytics.CrashlyticsRcIdService
import auth.AuthProvider
import auth.AuthSession
import auth.AuthenticationStateService
import auth.UserAccountServiceProvider
import authentication.AuthSessionRegistration
import authentication.AuthenticationRegistration
import configuration.MailingListHolder
import kotlinx.coroutines.CoroutineDispatcher
import login.analytics.AccountAnalyticsTracker
import logstash.AccountEventLogger
import okhttp3.Interceptor
import ott.authentication.AuthStateRepository
import ott.authentication.OttAuthenticationServiceImpl
import tv.tou.android.repositories.configuration.AppConfigurationRepository

/**
 * The user's account: the sign-in service's settings (the configuration's identity management and
 * accounts endpoint, with the selected environment's client and brand).
 */
class AccountModule {

    fun provideAccountConfigurationProvider(
        appConfigurationRepository: AppConfigurationRepository,
        context: Context,
        environmentRepository: EnvironmentRepository,
        dispatcher: CoroutineDispatcher,
    ): MailingListHolder<LoginApiServiceConfiguration> =
        MailingListHolder(appConfigurationRepository, dispatcher) { configuration ->
            val identity = configuration.identityManagementSettings
            val environment = environmentRepository.selectedEnvironment
            LoginApiServiceConfiguration(
                tenantId = identity.tenantId,
                tenantDomain = identity.tenantDomain.orEmpty(),
                b2cTenant = identity.tenant,
                accountType = context.packageName + ACCOUNT_TYPE_SUFFIX,
                serviceUrl = configuration.endpointAccounts,
                timeout = environmentRepository.timestamp,
                clientId = identity.overrideClientKey ?: environment.b2CClientId,
                clientSecret = identity.overrideClientSecret.orEmpty(),
                apiScopes = identity.apiScopes,
                context = environment.brandId,
                scopes = identity.scopes,
                ropcCredentialsAppId = identity.ropc.appId,
                clientCredentialsAppId = identity.clientCredentials.appId,
                credentials_scope = identity.credentialsScopes,
                redirectUrl = identity.tokenExchange.redirectUri,
                authRedirectUrl = identity.redirectUri,
                language = environment.language,
            )
        }

    fun bindAuthenticationService(service: OttAuthenticationServiceImpl): AuthSession = service

    /**
     * Retries a call that the server answers 401 once with a refreshed token (the account service's
     * TokenRefreshInterceptor). The service is asked for on each call: it is built on first use.
     */
    fun provideTokenInterceptor(userAccountServiceProvider: UserAccountServiceProvider): Interceptor =
        Interceptor { chain ->
            userAccountServiceProvider.get().getSettings()?.intercept(chain) ?: chain.proceed(chain.request())
        }

    /**
     * Adds the session's access token to each call (the account service's authentication interceptor).
     */
    fun provideSessionInterceptor(userAccountServiceProvider: UserAccountServiceProvider): Interceptor =
        Interceptor { chain -> userAccountServiceProvider.get().getDataStore().intercept(chain) }

    fun provideAuthProvider(authSession: AuthSession): AuthProvider = AuthProvider { authSession }

    fun provideAuthenticationService(authSession: AuthSession): AuthenticationRegistration =
        AuthSessionRegistration(authSession)

    fun bindAuthenticationRepository(repository: AuthStateRepository): AuthenticationStateService = repository

    /**
     * What the sign-in service calls with the user's id on sign-in and on sign-out.
     */
    fun provideDefault(): CrashlyticsRcIdService = CrashlyticsUserIdentifier()

    /** The account events (views, sign-outs, profile and list changes) to Logstash. */
    fun provideLogstashLogger(logstashClient: LogstashSender, logger: Logger): AccountAnalyticsTracker =
        AccountEventLogger(logstashClient, logger)

    companion object {
        // The system account's type is the application id with this suffix.
        const val ACCOUNT_TYPE_SUFFIX = ".account"
    }
}
