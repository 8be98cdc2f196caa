/*
 * Exposes a VideoEventRegistry as a VideoEventDispatcher through VideoModule's
 * bindVideoPlayerImpl. get() fetches the registry from its provider, and a null result throws a
 * NullPointerException instead of being returned.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.VideoEventDispatcher;
import player.core.VideoEventRegistry;

public final class VideoEventDispatcherProviderFactory
    implements Factory<VideoEventDispatcher> {
  private final VideoModule module;

  /**
   * Queried again on each get(); the factory stores only providers, never a registry.
   */
  private final Provider<VideoEventRegistry> videoEventRegistryProvider;

  public VideoEventDispatcherProviderFactory(VideoModule module,
      Provider<VideoEventRegistry> videoEventRegistryProvider) {
    this.module = module;
    this.videoEventRegistryProvider = videoEventRegistryProvider;
  }

  public static VideoEventDispatcher provide(VideoModule instance,
      VideoEventRegistry videoEventRegistry) {
    return Preconditions.checkNotNullFromProvides(instance.bindVideoPlayerImpl(videoEventRegistry));
  }

  @Override
  public VideoEventDispatcher get() {
    return provide(module, videoEventRegistryProvider.get());
  }
}
