/*
 * Exposes VideoLiveContentServiceImpl as a VideoContentHandler through VideoModule.bindAdsService.
 * get() fetches the implementation, and the static proxy passes it to the module and throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.video.live.VideoLiveContentServiceImpl;
import app.video.live2.VideoContentHandler;

public final class VideoContentHandlerFactory implements Factory<VideoContentHandler> {
  private final VideoModule module;

  private final Provider<VideoLiveContentServiceImpl> liveContentServiceProvider;

  public VideoContentHandlerFactory(VideoModule module,
      Provider<VideoLiveContentServiceImpl> liveContentServiceProvider) {
    this.module = module;
    this.liveContentServiceProvider = liveContentServiceProvider;
  }

  @Override
  public VideoContentHandler get() {
    return proxyBindAdsService(module, liveContentServiceProvider.get());
  }

  public static VideoContentHandler proxyBindAdsService(VideoModule instance,
      VideoLiveContentServiceImpl liveContentService) {
    // Static, so the module call and the null check can be used with an implementation already in
    // hand, without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.bindAdsService(liveContentService));
  }
}
