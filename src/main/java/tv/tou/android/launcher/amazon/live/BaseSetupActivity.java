package tv.tou.android.launcher.amazon.live;

import dagger.hilt.internal.UnsafeCasts;
import tv.tou.android.home.views.activities.BaseActivityTv;

/**
 * TV activity base of SetupActivity (@AndroidEntryPoint): BaseActivityTv injects it once the activity's context becomes
 * available.
 */
public abstract class BaseSetupActivity extends BaseActivityTv {

  @Override
  protected void inject() {
    ((SetupActivityInjector) generatedComponent()).injectSetupActivity(UnsafeCasts.<SetupActivity>unsafeCast(this));
  }
}
