/*
 * Dagger factory for VideoPlayerProvider that leaves it to VideoModule to decide when a
 * PlayerSession is obtained, since get never calls videoPlayerProvider itself.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.PlayerSession;
import player.core.VideoPlayerProvider;

public final class ProfileFlowFactory implements Factory<VideoPlayerProvider> {
  private final VideoModule module;

  private final Provider<PlayerSession> videoPlayerProvider;

  public ProfileFlowFactory(VideoModule module,
      Provider<PlayerSession> videoPlayerProvider) {
    this.module = module;
    this.videoPlayerProvider = videoPlayerProvider;
  }

  @Override
  public VideoPlayerProvider get() {
    // The provider itself is handed over, not its current value.
    return provideVideoPlayerServiceProvider(module, videoPlayerProvider);
  }

  public static VideoPlayerProvider provideVideoPlayerServiceProvider(VideoModule instance,
      Provider<PlayerSession> videoPlayerProvider) {
    // Any PlayerSession lookup happens inside or after the module call; only the returned
    // VideoPlayerProvider is null-checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoPlayerServiceProvider(videoPlayerProvider));
  }
}
