/*
 * Declares the injection entry point that SplashFragmentBase casts its generated component to.
 */
package app.splash.injection;

import tv.tou.android.splash.views.SplashFragment;

public interface SplashFragmentInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
