package app.di;

import app.veldatec.AutomaticChainingSession;
import app.veldatec.AutomaticChainingViewModel;

public final class DownloadManagerFactory implements lq.a_2<AutomaticChainingSession> {
    private final VideoModule module;

    private final lq.a_2<AutomaticChainingViewModel> downloadSourceProvider;

    public DownloadManagerFactory(VideoModule module, lq.a_2<AutomaticChainingViewModel> downloadSourceProvider) {
        this.module = module;
        this.downloadSourceProvider = downloadSourceProvider;
    }

    /**
     * Takes the provider itself, not an instance, so the view model is not resolved when this
     * method runs.
     */
    public static AutomaticChainingSession provideDownloadManager(VideoModule module, lq.a_2<AutomaticChainingViewModel> downloadSource) {
        return qp.c_2.c(module.createProviderWrapper(downloadSource));
    }

    @Override
    public AutomaticChainingSession get() {
        // Passes downloadSourceProvider unresolved. This get() never calls the provider's own
        // get().
        return provideDownloadManager(this.module, downloadSourceProvider);
    }
}
