package app.di;

import inject.Provider;
import providerutils.ProviderUtils;
import reader.Reader;
import reporting.ReportSource;

/**
 * Supplies Reader through AnalyticsModule2.bindAdobeRepository, from a ReportSource.
 */
public final class ReaderFactory implements Provider<Reader> {
    private final AnalyticsModule2 module;
    private final Provider<ReportSource> sourceProvider;

    public ReaderFactory(AnalyticsModule2 analyticsModule2, Provider<ReportSource> provider) {
        this.module = analyticsModule2;
        this.sourceProvider = provider;
    }

    public static Reader provideReader(AnalyticsModule2 analyticsModule2, ReportSource reportSource) {
        return ProviderUtils.wrap(analyticsModule2.bindAdobeRepository(reportSource));
    }

    @Override // inject.Provider
    public Reader get() {
        // The source is resolved again on every call.
        return provideReader(this.module, this.sourceProvider.get());
    }
}
