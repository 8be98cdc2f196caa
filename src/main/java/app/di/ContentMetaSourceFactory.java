/*
 * A Dagger factory whose get() resolves an OttGalritraTracker and hands it to the static
 * provideContentMetaSource, which wraps the module call in a null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.galritra.tracking.OttGalritraTracker;
import analytics5.ContentTracker;
import com.syvetro.fx.analytics.models.ContentMeta;

/**
 * Supplies a ContentTracker typed to ContentMeta, built from an OttGalritraTracker by
 * TrackingModule2.provideContentMetaTracker.
 */
public final class ContentMetaSourceFactory implements Factory<ContentTracker<ContentMeta>> {
    private final TrackingModule2 module;

    private final Provider<OttGalritraTracker> contentSourceProvider;

    public ContentMetaSourceFactory(TrackingModule2 module, Provider<OttGalritraTracker> contentSourceProvider) {
        this.module = module;
        this.contentSourceProvider = contentSourceProvider;
    }

    public static ContentTracker<ContentMeta> provideContentMetaSource(TrackingModule2 module, OttGalritraTracker impl) {
        // A null from provideContentMetaTracker surfaces here as a NullPointerException rather
        // than reaching an injection site.
        return Preconditions.checkNotNullFromProvides(module.provideContentMetaTracker(impl));
    }

    @Override
    public ContentTracker<ContentMeta> get() {
        // The tracker provider is consulted on every get(), and this factory keeps no instance of
        // its own.
        return provideContentMetaSource(this.module, contentSourceProvider.get());
    }
}
