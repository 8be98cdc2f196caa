/*
 * Exposes a LoginTracker as a SessionCallback via TrackingModule2.bindSessionService. get()
 * fetches the tracker from its provider and delegates to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.tracking.LoginTracker;
import app.analytics2.SessionCallback;

public final class PreferenceFactory implements Factory<SessionCallback> {
    private final TrackingModule2 module;
    private final Provider<LoginTracker> loginTrackerProvider;

    public PreferenceFactory(TrackingModule2 module, Provider<LoginTracker> loginTrackerProvider) {
        this.module = module;
        this.loginTrackerProvider = loginTrackerProvider;
    }

    /**
     * The module result is null-checked, so a null SessionCallback throws instead of being
     * injected.
     */
    public static SessionCallback create(TrackingModule2 module, LoginTracker loginTracker) {
        return Preconditions.checkNotNullFromProvides(module.bindSessionService(loginTracker));
    }

    @Override
    public SessionCallback get() {
        return create(this.module, this.loginTrackerProvider.get());
    }
}
