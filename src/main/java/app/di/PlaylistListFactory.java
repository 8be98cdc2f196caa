/*
 * One ApplicationInitializer is resolved from its provider on each get() and handed, with the
 * TrackingModule2 stored at construction, to the static create. The module alone decides what the
 * list holds.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics5.ApplicationInitializer;
import java.util.List;

/**
 * Supplies the List<ApplicationInitializer> that provideGalritraTrackerList builds from a single
 * ApplicationInitializer.
 */
public final class PlaylistListFactory implements Factory<List<ApplicationInitializer>> {
    private final TrackingModule2 module;
    private final Provider<ApplicationInitializer> applicationInitializerProvider;

    public PlaylistListFactory(TrackingModule2 module, Provider<ApplicationInitializer> applicationInitializerProvider) {
        this.module = module;
        this.applicationInitializerProvider = applicationInitializerProvider;
    }

    /**
     * Only a null list is rejected, by checkNotNullFromProvides throwing. An empty or
     * single-element list is returned as the module built it.
     */
    public static List<ApplicationInitializer> create(TrackingModule2 module, ApplicationInitializer applicationInitializer) {
        return Preconditions.checkNotNullFromProvides(module.provideGalritraTrackerList(applicationInitializer));
    }

    @Override
    public List<ApplicationInitializer> get() {
        return create(this.module, this.applicationInitializerProvider.get());
    }
}
