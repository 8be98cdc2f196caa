package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.VideoEventDispatcher;
import player.core.VideoEventRegistry;

public final class VideoEventDispatcherProviderFactory
    implements Factory<VideoEventDispatcher> {
  private final VideoModule module;

  private final Provider<VideoEventRegistry> provider;

  public VideoEventDispatcherProviderFactory(VideoModule module,
      Provider<VideoEventRegistry> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The registry is handed to bindVideoPlayerImpl and the result typed as VideoEventDispatcher, so
   * callers see only that type.
   */
  public static VideoEventDispatcher provide(VideoModule instance,
      VideoEventRegistry videoEventRegistry) {
    return Preconditions.checkNotNullFromProvides(instance.bindVideoPlayerImpl(videoEventRegistry));
  }

  @Override
  public VideoEventDispatcher get() {
    return provide(module, provider.get());
  }
}
