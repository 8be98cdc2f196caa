package tv.tou.android.video.ui.view;

/**
 * The view component that BaseMediaSkinView gets is cast to this type to fill MediaSkinView's fields.
 */
public interface MediaSkinViewInjector {
  void injectMediaSkinView(MediaSkinView mediaSkinView);
}
