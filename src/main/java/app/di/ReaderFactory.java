/*
 * get() resolves the AdobeRepositoryImpl from its Provider, and the static method hands it to
 * bindAdobeRepository. Requests for AdobeRepository therefore receive whatever the module returns
 * for that implementation, and a null from the module raises NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import adobe.AdobeRepository;
import adobedata.AdobeRepositoryImpl;

/**
 * Supplies AdobeRepository through PlaybackEventListenerModule.bindAdobeRepository, from an AdobeRepositoryImpl.
 */
public final class ReaderFactory implements Factory<AdobeRepository> {
    private final PlaybackEventListenerModule module;
    private final Provider<AdobeRepositoryImpl> adobeRepositoryImplProvider;

    public ReaderFactory(PlaybackEventListenerModule analyticsModule2, Provider<AdobeRepositoryImpl> adobeRepositoryImplProvider) {
        this.module = analyticsModule2;
        this.adobeRepositoryImplProvider = adobeRepositoryImplProvider;
    }

    public static AdobeRepository provideReader(PlaybackEventListenerModule analyticsModule2, AdobeRepositoryImpl reportSource) {
        return Preconditions.checkNotNullFromProvides(analyticsModule2.bindAdobeRepository(reportSource));
    }

    /**
     * Nothing is cached: every call resolves the implementation and calls the module again.
     */
    @Override
    public AdobeRepository get() {
        return provideReader(this.module, this.adobeRepositoryImplProvider.get());
    }
}
