package tv.tou.android.home.views.activities;

/**
 * The activity component that MainActivity gets is cast to this type to fill MainActivity's
 * fields.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
