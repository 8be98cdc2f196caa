/*
 * Binds the PlaybackStatusCache type to a PlaybackStatusCacheImpl through
 * VideoModule.bindPlaybackStatusCache. The module is stored once, while the implementation is
 * resolved from its provider on every get() and passed to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repositories.playbackstatus.cache.PlaybackStatusCache;
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl;

public final class PlaybackStatusCacheFactory implements Factory<PlaybackStatusCache> {
    private final VideoModule module;
    private final Provider<PlaybackStatusCacheImpl> playbackStatusCacheImplProvider;

    public PlaybackStatusCacheFactory(VideoModule module, Provider<PlaybackStatusCacheImpl> playbackStatusCacheImplProvider) {
        this.module = module;
        this.playbackStatusCacheImplProvider = playbackStatusCacheImplProvider;
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides turns a null return from the
     * module into an exception.
     */
    public static PlaybackStatusCache create(VideoModule module, PlaybackStatusCacheImpl playbackStatusCacheImpl) {
        return Preconditions.checkNotNullFromProvides(module.bindPlaybackStatusCache(playbackStatusCacheImpl));
    }

    @Override
    public PlaybackStatusCache get() {
        return create(this.module, this.playbackStatusCacheImplProvider.get());
    }
}
