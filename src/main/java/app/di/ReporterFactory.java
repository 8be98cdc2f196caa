/*
 * get() resolves the AdobeDataInsertionRemoteImpl, and the static method passes it to
 * PlaybackEventListenerModule.bindAdobeApi, returning the result as DataInsertionRemote.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.adobe.AdobeDataInsertionRemoteImpl;
import analytics.adobe.DataInsertionRemote;

/**
 * Supplies DataInsertionRemote by binding AdobeDataInsertionRemoteImpl through PlaybackEventListenerModule.bindAdobeApi.
 */
public final class ReporterFactory implements Factory<DataInsertionRemote> {
    private final Provider<AdobeDataInsertionRemoteImpl> adobeDataInsertionRemoteImplProvider;
    private final PlaybackEventListenerModule module;

    /**
     * The constructor only stores the module and the implementation Provider; nothing is built
     * yet.
     */
    public ReporterFactory(PlaybackEventListenerModule analyticsModule2, Provider<AdobeDataInsertionRemoteImpl> adobeDataInsertionRemoteImplProvider) {
        this.module = analyticsModule2;
        this.adobeDataInsertionRemoteImplProvider = adobeDataInsertionRemoteImplProvider;
    }

    public static DataInsertionRemote provideReporter(PlaybackEventListenerModule analyticsModule2, AdobeDataInsertionRemoteImpl adobeDataInsertionRemoteImpl) {
        return Preconditions.checkNotNullFromProvides(analyticsModule2.bindAdobeApi(adobeDataInsertionRemoteImpl));
    }

    /**
     * Each call resolves the implementation again and repeats the module call.
     */
    @Override
    public DataInsertionRemote get() {
        return provideReporter(this.module, this.adobeDataInsertionRemoteImplProvider.get());
    }
}
