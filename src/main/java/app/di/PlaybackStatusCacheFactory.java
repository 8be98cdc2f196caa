package app.di;

import playbackstatus.PlaybackStatusCache;
import preconditions.Checks;
import provider.Provider;
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl;

/**
 * Binds the PlaybackStatusCache interface to the PlaybackStatusCacheImpl supplied upstream,
 * through VideoModule.bindPlaybackStatusCache.
 */
public final class PlaybackStatusCacheFactory implements Provider<PlaybackStatusCache> {
    private final VideoModule module;
    private final Provider<PlaybackStatusCacheImpl> provider;

    public PlaybackStatusCacheFactory(VideoModule module, Provider<PlaybackStatusCacheImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PlaybackStatusCache create(VideoModule module, PlaybackStatusCacheImpl playbackStatusCacheImpl) {
        // The static create lets callers pass an implementation directly, without a Provider.
        return Checks.checkNotNull(module.bindPlaybackStatusCache(playbackStatusCacheImpl));
    }

    @Override
    public PlaybackStatusCache get() {
        return create(this.module, this.provider.get());
    }
}
