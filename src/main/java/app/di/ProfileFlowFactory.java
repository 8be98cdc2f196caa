package app.di;

import player.core.PlayerSession;
import player.core.VideoPlayerProvider;

/**
 * Builds VideoPlayerProvider via VideoModule from a PlayerSession source rather than from a
 * PlayerSession.
 */
public final class ProfileFlowFactory implements lq.a_2<VideoPlayerProvider> {
  private final VideoModule module;

  private final lq.a_2<PlayerSession> videoPlayerProvider;

  public ProfileFlowFactory(VideoModule module,
      lq.a_2<PlayerSession> videoPlayerProvider) {
    this.module = module;
    this.videoPlayerProvider = videoPlayerProvider;
  }

  @Override
  public VideoPlayerProvider get() {
    // The provider itself is handed over, not its current value.
    return provideVideoPlayerServiceProvider(module, videoPlayerProvider);
  }

  /**
   * No PlayerSession is obtained in this factory; the module decides when to ask for one.
   */
  public static VideoPlayerProvider provideVideoPlayerServiceProvider(VideoModule instance,
      lq.a_2<PlayerSession> videoPlayerProvider) {
    return qp.c_2.c(instance.provideVideoPlayerServiceProvider(videoPlayerProvider));
  }
}
