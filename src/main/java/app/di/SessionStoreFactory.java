package app.di;

import app.storage.SessionStorage;
import app.storage.SessionStore;

public final class SessionStoreFactory implements lq.a_2<SessionStore> {
    private final VideoModule module;

    private final lq.a_2<SessionStorage> storageProvider;

    public SessionStoreFactory(VideoModule module, lq.a_2<SessionStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    /**
     * Builds the SessionStore from a SessionStorage through VideoModule.bindBuildInfo.
     */
    public static SessionStore provideSessionStore(VideoModule module, SessionStorage storage) {
        return qp.c_2.c(module.bindBuildInfo(storage));
    }

    @Override
    public SessionStore get() {
        // The storage is resolved again on every call.
        return provideSessionStore(this.module, storageProvider.get());
    }
}
