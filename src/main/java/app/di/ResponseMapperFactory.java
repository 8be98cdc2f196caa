package app.di;

import inject.Provider;
import ott.links.LinkConstants;
import providerutils.ProviderUtils;
import response.ResponseSource;

/**
 * Supplies LinkConstants through LoggingModule2.provideService, from a ResponseSource.
 */
public final class ResponseMapperFactory implements Provider<LinkConstants> {
    private final LoggingModule2 module;
    private final Provider<ResponseSource> sourceProvider;

    public ResponseMapperFactory(LoggingModule2 loggingModule2, Provider<ResponseSource> provider) {
        this.module = loggingModule2;
        this.sourceProvider = provider;
    }

    public static LinkConstants provideLinkConstants(LoggingModule2 loggingModule2, ResponseSource responseSource) {
        return ProviderUtils.wrap(loggingModule2.provideService(responseSource));
    }

    @Override // inject.Provider
    public LinkConstants get() {
        // The source is resolved again on each call.
        return provideLinkConstants(this.module, this.sourceProvider.get());
    }
}
