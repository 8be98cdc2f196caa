package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import floodlight.TrackingConfig;

/**
 * Supplies the TrackingConfig holder through ConfigModule.provideTrackingConfigHolder, from a repository, an
 * IO dispatcher and a long delay.
 */
public final class LogConfigLoaderFactory implements Factory<MailingListHolder<TrackingConfig>> {
    private final Provider<AppConfigurationRepository> clientProvider;
    /**
     * Held boxed as it comes from the graph, and unboxed only in get().
     */
    private final Provider<Long> delayProvider;
    private final ConfigModule module;
    private final Provider<CoroutineDispatcher> schedulerProvider;

    public LogConfigLoaderFactory(ConfigModule configModule, Provider<AppConfigurationRepository> provider, Provider<CoroutineDispatcher> provider2, Provider<Long> provider3) {
        this.module = configModule;
        this.clientProvider = provider;
        this.schedulerProvider = provider2;
        this.delayProvider = provider3;
    }

    public static MailingListHolder<TrackingConfig> provideLogConfigLoader(ConfigModule configModule, AppConfigurationRepository appConfigurationRepository, CoroutineDispatcher ioCoroutineDispatcher, long j) {
        return Preconditions.checkNotNullFromProvides(configModule.provideTrackingConfigHolder(appConfigurationRepository, ioCoroutineDispatcher, j));
    }

    @Override
    public MailingListHolder<TrackingConfig> get() {
        ConfigModule configModule = this.module;
        // longValue() unboxes the delay, so a null from delayProvider throws NullPointerException
        // before the module runs.
        return provideLogConfigLoader(configModule, this.clientProvider.get(), this.schedulerProvider.get(), this.delayProvider.get().longValue());
    }
}
