package app.splash.injection;

import javax.inject.Provider;
import tv.tou.android.splash.views.SplashFragment;

import app.dialog.DialogCallbacks;
import app.logging2.Logger;
import app.signin2.SignInSheet;
import navigation.Navigator;
import app.tracking.PageTracking;

/**
 * The static setters write SplashFragment fields directly. Each one sets the field matching its
 * parameter type, not its method name.
 */
public final class SplashFragmentMembersInjector {
    private final Provider<SignInSheet> featureProvider;
    private final Provider<PageTracking> analyticsProvider;
    private final Provider<DialogCallbacks> adsProvider;
    private final Provider<Logger> trackingProvider;
    private final Provider<Navigator> sessionProvider;

    /**
     * Field names do not follow their types. For example, sessionProvider holds the Navigator
     * provider and featureProvider holds the SignInSheet provider.
     */
    public SplashFragmentMembersInjector(Provider<SignInSheet> signInSheet, Provider<PageTracking> pageTracking, Provider<DialogCallbacks> dialogCallbacks, Provider<Logger> logger, Provider<Navigator> level) {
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
