package app.di;

import app.video.live.VideoLiveContentService;
import lq.a_2;
import qp.c_2;
import app.video.live2.VideoContentHandler;

/**
 * Turns a VideoLiveContentService into a VideoContentHandler through VideoModule.bindAdsService.
 */
public final class VideoContentHandlerFactory implements a_2 {
  private final VideoModule module;

  private final a_2<VideoLiveContentService> liveContentServiceProvider;

  public VideoContentHandlerFactory(VideoModule module,
      a_2<VideoLiveContentService> liveContentServiceProvider) {
    this.module = module;
    this.liveContentServiceProvider = liveContentServiceProvider;
  }

  /**
   * Reads liveContentServiceProvider anew on every call. The factory keeps nothing between calls.
   */
  @Override
  public VideoContentHandler get() {
    return proxyBindAdsService(module, liveContentServiceProvider.get());
  }

  public static VideoContentHandler proxyBindAdsService(VideoModule instance,
      VideoLiveContentService liveContentService) {
    return c_2.c(instance.bindAdsService(liveContentService));
  }
}
