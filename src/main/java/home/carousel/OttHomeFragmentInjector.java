package home.carousel;

import tv.tou.android.home.views.OttHomeFragment;

/**
 * The fragment component that ActivityComponent's generatedComponent() returns implements this,
 * so the home fragment's fields are set on its first attach.
 */
public interface OttHomeFragmentInjector {
    void injectOttHomeFragment(OttHomeFragment ottHomeFragment);
}
