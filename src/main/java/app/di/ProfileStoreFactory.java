/*
 * Dagger factory that exposes a VideoPlayerServiceImpl as PlayerSession via
 * VideoModule.bindVideoPlayerService, fetching the implementation from its provider on each get.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.PlayerSession;
import player.core.VideoPlayerServiceImpl;

public final class ProfileStoreFactory implements Factory<PlayerSession> {
  private final VideoModule module;

  private final Provider<VideoPlayerServiceImpl> videoPlayerServiceProvider;

  public ProfileStoreFactory(VideoModule module,
      Provider<VideoPlayerServiceImpl> videoPlayerServiceProvider) {
    this.module = module;
    this.videoPlayerServiceProvider = videoPlayerServiceProvider;
  }

  @Override
  public PlayerSession get() {
    return videoPlayerSession(module, videoPlayerServiceProvider.get());
  }

  public static PlayerSession videoPlayerSession(VideoModule instance,
      VideoPlayerServiceImpl videoPlayerService) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindVideoPlayerService(videoPlayerService));
  }
}
