package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.adobe.AdobeDataInsertionRemoteImpl;
import reporting.Reporter;

/**
 * Supplies Reporter by binding AdobeDataInsertionRemoteImpl through AnalyticsModule2.bindAdobeApi.
 */
public final class ReporterFactory implements Factory<Reporter> {
    private final Provider<AdobeDataInsertionRemoteImpl> eventProvider;
    private final AnalyticsModule2 module;

    public ReporterFactory(AnalyticsModule2 analyticsModule2, Provider<AdobeDataInsertionRemoteImpl> provider) {
        this.module = analyticsModule2;
        this.eventProvider = provider;
    }

    public static Reporter provideReporter(AnalyticsModule2 analyticsModule2, AdobeDataInsertionRemoteImpl adobeDataInsertionRemoteImpl) {
        return Preconditions.checkNotNullFromProvides(analyticsModule2.bindAdobeApi(adobeDataInsertionRemoteImpl));
    }

    @Override
    public Reporter get() {
        // The concrete remote is fetched from its provider on every call.
        return provideReporter(this.module, this.eventProvider.get());
    }
}
