package app.di;

import app.galritra.tracking.OttGalritraTracker;
import analytics5.ContentTracker;
import com.syvetro.fx.analytics.models.ContentMeta;

/**
 * Supplies a ContentTracker typed to ContentMeta, built from an OttGalritraTracker by
 * TrackingModule2.provideContentMetaTracker.
 */
public final class ContentMetaSourceFactory implements lq.a_2<ContentTracker<ContentMeta>> {
    private final TrackingModule2 module;

    private final lq.a_2<OttGalritraTracker> contentSourceProvider;

    public ContentMetaSourceFactory(TrackingModule2 module, lq.a_2<OttGalritraTracker> contentSourceProvider) {
        this.module = module;
        this.contentSourceProvider = contentSourceProvider;
    }

    public static ContentTracker<ContentMeta> provideContentMetaSource(TrackingModule2 module, OttGalritraTracker impl) {
        return qp.c_2.c(module.provideContentMetaTracker(impl));
    }

    @Override
    public ContentTracker<ContentMeta> get() {
        // The tracker is resolved again on every call and passed straight to the module.
        return provideContentMetaSource(this.module, contentSourceProvider.get());
    }
}
