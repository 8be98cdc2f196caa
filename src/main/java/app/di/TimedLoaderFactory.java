/*
 * Supplies a MailingListHolder of TrackingConfig from ConfigModule.provideTrackingConfigHolder,
 * built from an AppConfigurationRepository, a CoroutineDispatcher and a timeout. get() resolves
 * them in that order and unboxes the timeout. The static method throws NullPointerException if the
 * module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import floodlight.TrackingConfig;

public final class TimedLoaderFactory implements Factory<MailingListHolder<TrackingConfig>> {
    private final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;
    /**
     * The timeout is held as Provider<Long> because a Provider cannot hold a primitive; get()
     * unboxes it to the long the module expects.
     */
    private final Provider<Long> timeoutMillisProvider;
    private final ConfigModule module;
    private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

    /**
     * The constructor stores the repository, dispatcher and timeout Providers in the order get()
     * resolves them.
     */
    public TimedLoaderFactory(ConfigModule configModule, Provider<AppConfigurationRepository> appConfigurationRepositoryProvider, Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider, Provider<Long> timeoutMillisProvider) {
        this.module = configModule;
        this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
        this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
        this.timeoutMillisProvider = timeoutMillisProvider;
    }

    /**
     * The timeout arrives as a primitive long, so a value such as 3000L from the Provider comes in
     * here as 3000 and cannot be null.
     */
    public static MailingListHolder<TrackingConfig> provideTrackingConfigLoader(ConfigModule configModule, AppConfigurationRepository appConfigurationRepository, CoroutineDispatcher ioCoroutineDispatcher, long timeoutMillis) {
        return Preconditions.checkNotNullFromProvides(configModule.provideTrackingConfigHolder(appConfigurationRepository, ioCoroutineDispatcher, timeoutMillis));
    }

    @Override
    public MailingListHolder<TrackingConfig> get() {
        ConfigModule configModule = this.module;
        // longValue() unboxes the timeout, so a null from timeoutMillisProvider throws NullPointerException
        // before the module is called.
        return provideTrackingConfigLoader(configModule, this.appConfigurationRepositoryProvider.get(), this.ioCoroutineDispatcherProvider.get(), this.timeoutMillisProvider.get().longValue());
    }
}
