/*
 * The module is held from construction, while the Context, tracker config and Logger are each
 * resolved from their own provider on every get(). They are then passed to the static create in
 * that order.
 */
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
 * produces, and a Logger.
 */
public final class ThumbnailFactory implements Factory<MediaTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<ComScoreMediaTrackerConfig> comScoreMediaTrackerConfigProvider;
    private final Provider<Logger> loggerProvider;
    private final PlaybackEventListenerModule module;

    /**
     * Storing providers means none of the three inputs is looked up until get() runs, so building
     * the factory resolves nothing.
     */
    public ThumbnailFactory(PlaybackEventListenerModule module, Provider<Context> contextProvider, Provider<ComScoreMediaTrackerConfig> comScoreMediaTrackerConfigProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.comScoreMediaTrackerConfigProvider = comScoreMediaTrackerConfigProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Arguments go to provideComScoreTracker unchanged, context first and logger last. A null
     * MediaTracker from the module ends in an exception rather than a return.
     */
    public static MediaTracker create(PlaybackEventListenerModule module, Context context, ComScoreMediaTrackerConfig comScoreMediaTrackerConfig, Logger logger) {
        return Preconditions.checkNotNullFromProvides(module.provideComScoreTracker(context, comScoreMediaTrackerConfig, logger));
    }

    @Override
    public MediaTracker get() {
        return create(this.module, this.contextProvider.get(), this.comScoreMediaTrackerConfigProvider.get(), this.loggerProvider.get());
    }
}
