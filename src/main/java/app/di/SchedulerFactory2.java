package app.di;

import inject.Provider;
import player.core.ValidationMediaRemoteDataSource;
import providerutils.ProviderUtils;
import tracks.TrackSource;

/**
 * Supplies ValidationMediaRemoteDataSource through VideoModule.bindValidationMediaRemote, from a
 * TrackSource.
 */
public final class SchedulerFactory2 implements Provider<ValidationMediaRemoteDataSource> {
    private final Provider<TrackSource> clientProvider;
    private final VideoModule module;

    public SchedulerFactory2(VideoModule videoModule, Provider<TrackSource> provider) {
        this.module = videoModule;
        this.clientProvider = provider;
    }

    public static ValidationMediaRemoteDataSource provideValidationMediaRemote(VideoModule videoModule, TrackSource trackSource) {
        return ProviderUtils.wrap(videoModule.bindValidationMediaRemote(trackSource));
    }

    @Override // inject.Provider
    public ValidationMediaRemoteDataSource get() {
        // The TrackSource is resolved again on every call.
        return provideValidationMediaRemote(this.module, this.clientProvider.get());
    }
}
