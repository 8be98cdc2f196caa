package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reader.Reader;
import reporting.ReportSource;

/**
 * Supplies Reader through PlaybackEventListenerModule.bindAdobeRepository, from a ReportSource.
 */
public final class ReaderFactory implements Factory<Reader> {
    private final PlaybackEventListenerModule module;
    private final Provider<ReportSource> sourceProvider;

    public ReaderFactory(PlaybackEventListenerModule analyticsModule2, Provider<ReportSource> provider) {
        this.module = analyticsModule2;
        this.sourceProvider = provider;
    }

    public static Reader provideReader(PlaybackEventListenerModule analyticsModule2, ReportSource reportSource) {
        return Preconditions.checkNotNullFromProvides(analyticsModule2.bindAdobeRepository(reportSource));
    }

    @Override
    public Reader get() {
        // The source is resolved again on every call.
        return provideReader(this.module, this.sourceProvider.get());
    }
}
