package app.di;

import playbackdb.PlaybackStatusQueries;
import preconditions.Checks;
import provider.Provider;
import tv.tou.android.datasources.cache.OttDatabase;

/**
 * Gets PlaybackStatusQueries from the OttDatabase through
 * VideoModule.providePlaybackStatusQueries.
 */
public final class DatabaseDaoFactory implements Provider<PlaybackStatusQueries> {
    private final Provider<OttDatabase> databaseProvider;
    private final VideoModule module;

    public DatabaseDaoFactory(VideoModule videoModule, Provider<OttDatabase> provider) {
        this.module = videoModule;
        this.databaseProvider = provider;
    }

    public static PlaybackStatusQueries create(VideoModule videoModule, OttDatabase ottDatabase) {
        return Checks.checkNotNull(videoModule.providePlaybackStatusQueries(ottDatabase));
    }

    @Override
    public PlaybackStatusQueries get() {
        // The database is resolved on every call, so whether it is one shared instance depends on
        // its provider.
        return create(this.module, this.databaseProvider.get());
    }
}
