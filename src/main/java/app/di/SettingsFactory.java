/*
 * Turns a LiveStreamAvailability into an AutoPlayable via VideoModule.bindAdsBridge. On each call,
 * get() fetches the availability from its provider and delegates to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.video.live2.LiveStreamAvailability;
import player.core.AutoPlayable;

public final class SettingsFactory implements Factory<AutoPlayable> {
    private final VideoModule module;
    private final Provider<LiveStreamAvailability> liveStreamAvailabilityProvider;

    public SettingsFactory(VideoModule module, Provider<LiveStreamAvailability> liveStreamAvailabilityProvider) {
        this.module = module;
        this.liveStreamAvailabilityProvider = liveStreamAvailabilityProvider;
    }

    /**
     * checkNotNullFromProvides throws if bindAdsBridge returns null, so no null AutoPlayable is
     * injected through this factory.
     */
    public static AutoPlayable create(VideoModule module, LiveStreamAvailability liveStreamAvailability) {
        return Preconditions.checkNotNullFromProvides(module.bindAdsBridge(liveStreamAvailability));
    }

    @Override
    public AutoPlayable get() {
        return create(this.module, this.liveStreamAvailabilityProvider.get());
    }
}
