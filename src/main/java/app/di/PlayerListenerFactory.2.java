package app.di;

import floodlight.FloodLightTracker;
import inject.Provider;
import app.logging2.Logger;
import app.media.analytics.PlaybackEventListener;
import app.player.events.PlayerListener;
import providerutils.ProviderUtils;

/**
 * Supplies PlayerListener through VideoModule.createPlayerListener, from a PlaybackEventListener,
 * a Logger and a FloodLightTracker.
 */
public final class PlayerListenerFactory implements Provider<PlayerListener> {
    private final VideoModule module;
    private final Provider<PlaybackEventListener> parserProvider;
    private final Provider<Logger> sourceProvider;
    private final Provider<FloodLightTracker> storeProvider;

    public PlayerListenerFactory(VideoModule videoModule, Provider<PlaybackEventListener> provider, Provider<Logger> provider2, Provider<FloodLightTracker> provider3) {
        this.module = videoModule;
        this.parserProvider = provider;
        this.sourceProvider = provider2;
        this.storeProvider = provider3;
    }

    public static PlayerListener providePlayerListener(VideoModule videoModule, PlaybackEventListener playbackEventListener, Logger logger, FloodLightTracker floodLightTracker) {
        return ProviderUtils.wrap(videoModule.createPlayerListener(playbackEventListener, logger, floodLightTracker));
    }

    @Override // inject.Provider
    public PlayerListener get() {
        // The three arguments have distinct types, so the compiler catches a reordering. All three
        // are resolved again on each call.
        return providePlayerListener(this.module, this.parserProvider.get(), this.sourceProvider.get(), this.storeProvider.get());
    }
}
