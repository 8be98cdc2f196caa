package tv.tou.android.video;

/**
 * The activity component that InjectableVideoActivity gets is cast to this type to inject
 * VideoFullscreenActivity.
 */
public interface VideoFullscreenActivityInjector {
  void injectActivity(VideoFullscreenActivity videoFullscreenActivity);
}
