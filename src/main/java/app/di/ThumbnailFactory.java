package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.comscore.ComScoreMediaTrackerConfig;
import analytics5.MediaTracker;
import android.content.Context;
import app.logging2.Logger;

/**
 * MediaTracker is built from a Context, the ComScoreMediaTrackerConfig that ImageLoaderFactory
 * produces, and a Logger. imageProvider holds the config and listProvider the Logger.
 */
public final class ThumbnailFactory implements Factory<MediaTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<ComScoreMediaTrackerConfig> imageProvider;
    private final Provider<Logger> listProvider;
    private final PlaybackEventListenerModule module;

    public ThumbnailFactory(PlaybackEventListenerModule module, Provider<Context> contextProvider, Provider<ComScoreMediaTrackerConfig> imageProvider, Provider<Logger> listProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageProvider = imageProvider;
        this.listProvider = listProvider;
    }

    public static MediaTracker create(PlaybackEventListenerModule module, Context context, ComScoreMediaTrackerConfig comScoreMediaTrackerConfig, Logger logger) {
        return Preconditions.checkNotNullFromProvides(module.provideComScoreTracker(context, comScoreMediaTrackerConfig, logger));
    }

    @Override
    public MediaTracker get() {
        // The providers resolve in create's order: context, then config, then logger.
        return create(this.module, this.contextProvider.get(), this.imageProvider.get(), this.listProvider.get());
    }
}
