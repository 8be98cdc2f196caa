/*
 * Writes dependencies into a SplashFragment's fields through static setters. Each setter is a
 * single assignment with no null check. The constructor only keeps five providers and asks none of
 * them; the setters take values the caller has already resolved.
 */
package app.splash.injection;

import javax.inject.Provider;
import tv.tou.android.splash.views.SplashFragment;

import app.dialog.DialogCallbacks;
import app.logging2.Logger;
import app.signin2.SignInSheet;
import navigation.Navigator;
import app.tracking.PageTracking;

/**
 * The static setters write SplashFragment fields directly. Each one sets the field its name gives.
 */
public final class SplashFragmentMembersInjector {
    /**
     * Providers are kept in the constructor's parameter order; nothing here calls get() on them.
     */
    private final Provider<SignInSheet> signInSheetProvider;
    private final Provider<PageTracking> pageTrackingProvider;
    private final Provider<DialogCallbacks> dialogCallbacksProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Navigator> navigatorProvider;

    public SplashFragmentMembersInjector(Provider<SignInSheet> signInSheet, Provider<PageTracking> pageTracking, Provider<DialogCallbacks> dialogCallbacks, Provider<Logger> logger, Provider<Navigator> navigator) {
        this.signInSheetProvider = signInSheet;
        this.pageTrackingProvider = pageTracking;
        this.dialogCallbacksProvider = dialogCallbacks;
        this.loggerProvider = logger;
        this.navigatorProvider = navigator;
    }

    /**
     * The field is written from a different package, so it must stay public on SplashFragment; a
     * null argument is stored as given.
     */
    public static void injectDialogCallbacks(SplashFragment splashFragment, DialogCallbacks dialogCallbacks) {
        splashFragment.dialogCallbacks = dialogCallbacks;
    }

    /**
     * Sets the fragment's logger.
     */
    public static void injectLogger(SplashFragment splashFragment, Logger logger) {
        splashFragment.logger = logger;
    }

    /**
     * Sets the fragment's navigator.
     */
    public static void injectNavigator(SplashFragment splashFragment, Navigator navigator) {
        splashFragment.navigator = navigator;
    }
}
