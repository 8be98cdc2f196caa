/*
 * get() resolves the ValidationMediaRemoteImpl, and the static method hands it to
 * VideoModule.bindValidationMediaRemote. Requests for ValidationMediaRemoteDataSource therefore
 * receive what the module returns, and a null result makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.ValidationMediaRemoteDataSource;
import player.tracks.ValidationMediaRemoteImpl;

/**
 * Supplies ValidationMediaRemoteDataSource through VideoModule.bindValidationMediaRemote, from a
 * ValidationMediaRemoteImpl.
 */
public final class SchedulerFactory2 implements Factory<ValidationMediaRemoteDataSource> {
    private final Provider<ValidationMediaRemoteImpl> validationMediaRemoteImplProvider;
    private final VideoModule module;

    /**
     * The constructor stores the module and the implementation Provider; no implementation is
     * built until get() runs.
     */
    public SchedulerFactory2(VideoModule videoModule, Provider<ValidationMediaRemoteImpl> validationMediaRemoteImplProvider) {
        this.module = videoModule;
        this.validationMediaRemoteImplProvider = validationMediaRemoteImplProvider;
    }

    /**
     * This can be called without a factory instance when the implementation is already at hand;
     * get() delegates here, so both paths apply the same null check.
     */
    public static ValidationMediaRemoteDataSource provideValidationMediaRemote(VideoModule videoModule, ValidationMediaRemoteImpl trackSource) {
        return Preconditions.checkNotNullFromProvides(videoModule.bindValidationMediaRemote(trackSource));
    }

    @Override
    public ValidationMediaRemoteDataSource get() {
        // The ValidationMediaRemoteImpl is resolved again on every call.
        return provideValidationMediaRemote(this.module, this.validationMediaRemoteImplProvider.get());
    }
}
