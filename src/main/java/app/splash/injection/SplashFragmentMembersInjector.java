package app.splash.injection;

import tv.tou.android.splash.views.SplashFragment;

import app.dialog.DialogCallbacks;
import app.logging2.Logger;
import app.signin2.SignInSheet;
import navigation.Navigator;
import tracking.PageTracking;

/**
 * The static setters write SplashFragment fields directly. Each one sets the field matching its
 * parameter type, not its method name.
 */
public final class SplashFragmentMembersInjector {
    private final lq.a_2<SignInSheet> featureProvider;
    private final lq.a_2<PageTracking> analyticsProvider;
    private final lq.a_2<DialogCallbacks> adsProvider;
    private final lq.a_2<Logger> trackingProvider;
    private final lq.a_2<Navigator> sessionProvider;

    /**
     * Field names do not follow their types. For example, sessionProvider holds the Navigator
     * provider and featureProvider holds the SignInSheet provider.
     */
    public SplashFragmentMembersInjector(lq.a_2<SignInSheet> signInSheet, lq.a_2<PageTracking> pageTracking, lq.a_2<DialogCallbacks> dialogCallbacks, lq.a_2<Logger> logger, lq.a_2<Navigator> level) {
        this.featureProvider = signInSheet;
        this.analyticsProvider = pageTracking;
        this.adsProvider = dialogCallbacks;
        this.trackingProvider = logger;
        this.sessionProvider = level;
    }

    public static void injectCoordinator(SplashFragment splashFragment, DialogCallbacks dialogCallbacks) {
        splashFragment.dialogCallbacks = dialogCallbacks;
    }

    /**
     * Despite the name, this sets the fragment's logger.
     */
    public static void injectNavigator(SplashFragment splashFragment, Logger logger) {
        splashFragment.logger = logger;
    }

    /**
     * Despite the name, this sets the fragment's navigator.
     */
    public static void injectTracker(SplashFragment splashFragment, Navigator navigator) {
        splashFragment.navigator = navigator;
    }
}
