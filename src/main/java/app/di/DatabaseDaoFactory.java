/*
 * Gets PlaybackStatusQueries from an OttDatabase through VideoModule.providePlaybackStatusQueries.
 * Each get() resolves the database from its provider and passes it with the module to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import playbackstatusdb.PlaybackStatusQueries;
import tv.tou.android.datasources.cache.OttDatabase;

public final class DatabaseDaoFactory implements Factory<PlaybackStatusQueries> {
    private final Provider<OttDatabase> databaseProvider;
    private final VideoModule module;

    public DatabaseDaoFactory(VideoModule videoModule, Provider<OttDatabase> databaseProvider) {
        this.module = videoModule;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Throws via checkNotNullFromProvides when the module returns null queries, rather than
     * returning null.
     */
    public static PlaybackStatusQueries create(VideoModule videoModule, OttDatabase ottDatabase) {
        return Preconditions.checkNotNullFromProvides(videoModule.providePlaybackStatusQueries(ottDatabase));
    }

    @Override
    public PlaybackStatusQueries get() {
        return create(this.module, this.databaseProvider.get());
    }
}
