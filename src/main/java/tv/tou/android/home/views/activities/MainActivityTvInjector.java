package tv.tou.android.home.views.activities;

/**
 * The activity component that BaseActivityTv gets is cast to this type to fill MainActivityTv's
 * fields.
 */
public interface MainActivityTvInjector {
  void injectMainActivityTv(MainActivityTv mainActivityTv);
}
