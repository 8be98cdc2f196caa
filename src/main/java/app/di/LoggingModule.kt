/*
 * Supplies Dagger bindings for advertising-ID lookup and user-account authentication. The
 * AuthenticationService is a UserAccountService assembled from the LicenseApi service builder, the
 * event buffer, the logger, a default Logstash info factory and a PreferenceStore opened on
 * "TouTvAccountPref" for the given context. It receives the user-agent and LogStash interceptors
 * as extra interceptors, user-agent first. AuthenticationServiceImpl is exposed separately under
 * the UserAccountServiceProvider type.
 */
package app.di

import advertising.AdvertisingIdProvider
import advertising.AdvertisingIdProviderImpl
import android.content.Context
import auth.UserAccountServiceProvider
import authenticationimpl.AuthenticationServiceImpl
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import dagger.Module
import dagger.Provides
import app.logging3.EventBuffer
import configuration.MailingListHolder
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import licensing.LicenseApi
import app.logging2.Logger
import app.account.auth.AuthenticationService
import app.account.auth.LoginApiServiceConfiguration
import app.network.services.ServiceProvider
import okhttp3.Interceptor
import app.prefs.PreferenceStore
import app.resources.ResourceProvider
import account.service.UserAccountService

/**
 * Declared internal, so only code in the same Kotlin module can reference this class. It has no
 * fields, so each provider builds its result only from its own parameters.
 */
@Module
internal class LoggingModule {

    /**
     * Unscoped, so every injection creates a new AdvertisingIdProviderImpl.
     */
    @Provides
    fun provideAdvertisingIdService(
        context: Context,
        loggerService: Logger,
        ioDispatcher: CoroutineDispatcher
    ): AdvertisingIdProvider {
        // Arguments are passed by name, so their order need not follow the
        // AdvertisingIdProviderImpl constructor. The dispatcher is the one unqualified
        // CoroutineDispatcher binding, the same type the other modules inject.
        return AdvertisingIdProviderImpl(
            context = context,
            logger = loggerService,
            dispatcher = ioDispatcher,
        )
    }

    /**
     * Singleton. The login configuration is taken from the holder once, at creation, so later
     * values in the holder are not seen.
     */
    @Singleton
    @Provides
    fun provideLogstashService(
        context: Context,
        configurationProvider: MailingListHolder<LoginApiServiceConfiguration>,
        logstashApiServiceBuilder: ServiceProvider<LicenseApi>,
        eventStorageService: EventBuffer,
        loggerService: Logger,
        resourcesService: ResourceProvider,
        defaultLogstashInfoProvider: () -> DefaultLogstashInfo,
        @Named("UserAgent") userAgentInterceptor: Interceptor,
        @Named("LogStash") deviceIdInterceptor: Interceptor
    ): AuthenticationService = UserAccountService(
        context = context,
        configuration = configurationProvider.get(),
        apiServiceBuilder = logstashApiServiceBuilder,
        eventStorageService = eventStorageService,
        sharedPrefsService = PreferenceStore(context, "TouTvAccountPref"),
        logger = loggerService,
        defaultLogstashInfoProvider = defaultLogstashInfoProvider,
        extraInterceptors = *arrayOf(userAgentInterceptor, deviceIdInterceptor),
    )

    /**
     * Exposes the AuthenticationServiceImpl instance under the UserAccountServiceProvider type,
     * with singleton scope.
     */
    @Singleton
    @Provides
    fun bindAuthenticationService(
        impl: AuthenticationServiceImpl
    ): UserAccountServiceProvider = impl
}
