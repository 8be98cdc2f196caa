package tv.tou.android.shared.views;

import dagger.hilt.internal.UnsafeCasts;
import tv.tou.android.home.views.activities.BaseActivityTv;

/**
 * TV activity base of EasterEggFragmentActivityTv (@AndroidEntryPoint): BaseActivityTv injects it once the activity's
 * context becomes available.
 */
public abstract class BaseActivity extends BaseActivityTv {

  @Override
  protected void inject() {
    ((EasterEggFragmentActivityTvInjector) generatedComponent()).injectEasterEggFragmentActivityTv(
        UnsafeCasts.<EasterEggFragmentActivityTv>unsafeCast(this));
  }
}
