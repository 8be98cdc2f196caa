/*
 * Supplies an AutomaticChainingSession from VideoModule.createProviderWrapper. That method
 * receives the Provider of AutomaticChainingViewModel itself rather than a resolved view model.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.veldatec.AutomaticChainingSession;
import app.veldatec.AutomaticChainingViewModel;

public final class DownloadManagerFactory implements Factory<AutomaticChainingSession> {
    private final VideoModule module;

    private final Provider<AutomaticChainingViewModel> downloadSourceProvider;

    public DownloadManagerFactory(VideoModule module, Provider<AutomaticChainingViewModel> downloadSourceProvider) {
        this.module = module;
        this.downloadSourceProvider = downloadSourceProvider;
    }

    public static AutomaticChainingSession provideDownloadManager(VideoModule module, Provider<AutomaticChainingViewModel> downloadSource) {
        return Preconditions.checkNotNullFromProvides(module.createProviderWrapper(downloadSource));
    }

    @Override
    public AutomaticChainingSession get() {
        // The Provider object is passed unresolved, so createProviderWrapper decides when and how
        // often an AutomaticChainingViewModel is obtained, not this get().
        return provideDownloadManager(this.module, downloadSourceProvider);
    }
}
