package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.ValidationMediaRemoteDataSource;
import tracks.TrackSource;

/**
 * Supplies ValidationMediaRemoteDataSource through VideoModule.bindValidationMediaRemote, from a
 * TrackSource.
 */
public final class SchedulerFactory2 implements Factory<ValidationMediaRemoteDataSource> {
    private final Provider<TrackSource> clientProvider;
    private final VideoModule module;

    public SchedulerFactory2(VideoModule videoModule, Provider<TrackSource> provider) {
        this.module = videoModule;
        this.clientProvider = provider;
    }

    public static ValidationMediaRemoteDataSource provideValidationMediaRemote(VideoModule videoModule, TrackSource trackSource) {
        return Preconditions.checkNotNullFromProvides(videoModule.bindValidationMediaRemote(trackSource));
    }

    @Override
    public ValidationMediaRemoteDataSource get() {
        // The TrackSource is resolved again on every call.
        return provideValidationMediaRemote(this.module, this.clientProvider.get());
    }
}
