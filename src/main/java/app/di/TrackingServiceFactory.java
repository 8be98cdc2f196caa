/*
 * Supplies a ContentLoader for injection. get() resolves an OttRemoteAdapter from its provider and
 * passes it with the stored ImplBindingModule to provideTrackingService.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coroutine.ContentLoader;
import ott.OttRemoteAdapter;

public final class TrackingServiceFactory implements Factory<ContentLoader> {
    private final ImplBindingModule module;

    private final Provider<OttRemoteAdapter> remoteProvider;

    public TrackingServiceFactory(ImplBindingModule module, Provider<OttRemoteAdapter> remoteProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
    }

    /**
     * Builds the ContentLoader from an OttRemoteAdapter through ImplBindingModule.bindImpl, and needs
     * no provider.
     */
    public static ContentLoader provideTrackingService(ImplBindingModule module, OttRemoteAdapter remote) {
        // checkNotNullFromProvides throws a NullPointerException if bindImpl returns null.
        return Preconditions.checkNotNullFromProvides(module.bindImpl(remote));
    }

    @Override
    public ContentLoader get() {
        return provideTrackingService(this.module, remoteProvider.get());
    }
}
