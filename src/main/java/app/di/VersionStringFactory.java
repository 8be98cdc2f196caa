package app.di;

import preconditions.Checks;
import provider.Provider;

/**
 * Binds a plain String taken from AnalyticsModule.getAppVersion, null-checked on every get().
 */
public final class VersionStringFactory implements Provider<String> {
    private final AnalyticsModule module;

    public VersionStringFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    public static String create(AnalyticsModule analyticsModule) {
        return Checks.checkNotNull(analyticsModule.getAppVersion());
    }

    @Override
    public String get() {
        return create(this.module);
    }
}
