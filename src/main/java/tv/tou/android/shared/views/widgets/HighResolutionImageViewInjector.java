package tv.tou.android.shared.views.widgets;

/**
 * Injects a TouTvHighResolutionImageView: the view component implements it, as SplashFragmentInjector.
 */
public interface HighResolutionImageViewInjector {
  void injectView(TouTvHighResolutionImageView view);
}
