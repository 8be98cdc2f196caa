/*
 * Builds a ComScoreMediaTrackerConfig from a TrackingConfigurationProvider through
 * PlaybackEventListenerModule.provideComScoreConfiguration. The module is held for the factory's
 * lifetime, while the tracking configuration provider is resolved anew on each get(), and both go
 * to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.comscore.ComScoreMediaTrackerConfig;
import app.tracking.config.TrackingConfigurationProvider;

public final class ImageLoaderFactory implements Factory<ComScoreMediaTrackerConfig> {
    private final PlaybackEventListenerModule module;
    private final Provider<TrackingConfigurationProvider> trackingConfigurationProviderProvider;

    public ImageLoaderFactory(PlaybackEventListenerModule module, Provider<TrackingConfigurationProvider> trackingConfigurationProviderProvider) {
        this.module = module;
        this.trackingConfigurationProviderProvider = trackingConfigurationProviderProvider;
    }

    /**
     * Static so callers holding a module and a TrackingConfigurationProvider can build the config
     * without a factory instance.
     */
    public static ComScoreMediaTrackerConfig create(PlaybackEventListenerModule module, TrackingConfigurationProvider trackingConfigurationProvider) {
        // A null from provideComScoreConfiguration is caught here by Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideComScoreConfiguration(trackingConfigurationProvider));
    }

    @Override
    public ComScoreMediaTrackerConfig get() {
        return create(this.module, this.trackingConfigurationProviderProvider.get());
    }
}
