package tv.tou.android.shared.views;

/**
 * The activity component that BaseActivity gets is cast to this type to fill
 * EasterEggFragmentActivityTv's fields.
 */
public interface EasterEggFragmentActivityTvInjector {
  void injectEasterEggFragmentActivityTv(EasterEggFragmentActivityTv easterEggFragmentActivityTv);
}
