package app.di;

import player.core.PlayerSession;
import player.core.VideoPlayerServiceImpl;

/**
 * Supplies PlayerSession by binding VideoPlayerServiceImpl through VideoModule; the service is
 * obtained again on every get.
 */
public final class ProfileStoreFactory implements lq.a_2<PlayerSession> {
  private final VideoModule module;

  private final lq.a_2<VideoPlayerServiceImpl> videoPlayerServiceProvider;

  public ProfileStoreFactory(VideoModule module,
      lq.a_2<VideoPlayerServiceImpl> videoPlayerServiceProvider) {
    this.module = module;
    this.videoPlayerServiceProvider = videoPlayerServiceProvider;
  }

  @Override
  public PlayerSession get() {
    return videoPlayerSession(module, videoPlayerServiceProvider.get());
  }

  public static PlayerSession videoPlayerSession(VideoModule instance,
      VideoPlayerServiceImpl videoPlayerService) {
    return qp.c_2.c(instance.bindVideoPlayerService(videoPlayerService));
  }
}
