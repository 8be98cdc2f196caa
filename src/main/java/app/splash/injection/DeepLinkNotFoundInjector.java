/*
 * Declares the injection entry point that DeepLinkNotFoundFragmentBase casts its component to.
 */
package app.splash.injection;

import tv.tou.android.splash.views.DeepLinkNotFoundFragment;

public interface DeepLinkNotFoundInjector {
    void injectDeepLinkNotFoundFragment(DeepLinkNotFoundFragment deepLinkNotFoundFragment);
}
