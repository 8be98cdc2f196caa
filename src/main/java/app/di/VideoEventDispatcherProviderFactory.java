package app.di;

import lq.a_2;
import player.core.VideoEventDispatcher;
import player.core.VideoEventRegistry;
import qp.c_2;

public final class VideoEventDispatcherProviderFactory
    implements a_2 {
  private final VideoModule module;

  private final a_2<VideoEventRegistry> provider;

  public VideoEventDispatcherProviderFactory(VideoModule module,
      a_2<VideoEventRegistry> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The registry is handed to bindVideoPlayerImpl and the result typed as VideoEventDispatcher, so
   * callers see only that type.
   */
  public static VideoEventDispatcher provide(VideoModule instance,
      VideoEventRegistry videoEventRegistry) {
    return c_2.c(instance.bindVideoPlayerImpl(videoEventRegistry));
  }

  @Override
  public VideoEventDispatcher get() {
    return provide(module, provider.get());
  }
}
