package app.di;

import app.coroutine.ContentLoader;
import ott.OttRemoteAdapter;

public final class TrackingServiceFactory implements lq.a_2<ContentLoader> {
    private final SettingsModule module;

    private final lq.a_2<OttRemoteAdapter> settingsProvider;

    public TrackingServiceFactory(SettingsModule module, lq.a_2<OttRemoteAdapter> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Builds the ContentLoader from an OttRemoteAdapter through SettingsModule.bindImpl, and needs
     * no provider.
     */
    public static ContentLoader provideTrackingService(SettingsModule module, OttRemoteAdapter remote) {
        return qp.c_2.c(module.bindImpl(remote));
    }

    @Override
    public ContentLoader get() {
        // Each call resolves the adapter anew, and no result is kept.
        return provideTrackingService(this.module, settingsProvider.get());
    }
}
