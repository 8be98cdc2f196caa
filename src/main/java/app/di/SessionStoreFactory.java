package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.storage.SessionStorage;
import app.storage.SessionStore;

public final class SessionStoreFactory implements Factory<SessionStore> {
    private final VideoModule module;

    private final Provider<SessionStorage> storageProvider;

    public SessionStoreFactory(VideoModule module, Provider<SessionStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    /**
     * Builds the SessionStore from a SessionStorage through VideoModule.bindBuildInfo.
     */
    public static SessionStore provideSessionStore(VideoModule module, SessionStorage storage) {
        return Preconditions.checkNotNullFromProvides(module.bindBuildInfo(storage));
    }

    @Override
    public SessionStore get() {
        // The storage is resolved again on every call.
        return provideSessionStore(this.module, storageProvider.get());
    }
}
