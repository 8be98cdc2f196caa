package tv.tou.android.splash.views.activities;

/**
 * The activity component that InjectableSplashActivity gets is cast to this type to inject
 * SplashScreenActivity.
 */
public interface SplashScreenActivityInjector {
  void injectActivity(SplashScreenActivity splashScreenActivity);
}
