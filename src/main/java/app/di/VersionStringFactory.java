/*
 * Supplies a String from AnalyticsModule.getAppVersion, which takes no arguments. Each get() calls
 * the module again and throws if it returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionStringFactory implements Factory<String> {
    private final AnalyticsModule module;

    public VersionStringFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    public static String create(AnalyticsModule analyticsModule) {
        return Preconditions.checkNotNullFromProvides(analyticsModule.getAppVersion());
    }

    @Override
    public String get() {
        return create(this.module);
    }
}
