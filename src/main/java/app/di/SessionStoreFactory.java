/*
 * Supplies AppInfo for injection by passing an AppConfig from its provider to
 * VideoModule.bindBuildInfo on each get() call.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config.AppConfig;
import app.config2.AppInfo;

public final class SessionStoreFactory implements Factory<AppInfo> {
    private final VideoModule module;

    private final Provider<AppConfig> storageProvider;

    public SessionStoreFactory(VideoModule module, Provider<AppConfig> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    /**
     * Builds the AppInfo from a AppConfig through VideoModule.bindBuildInfo.
     */
    public static AppInfo provideSessionStore(VideoModule module, AppConfig storage) {
        // A null from bindBuildInfo throws a NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.bindBuildInfo(storage));
    }

    @Override
    public AppInfo get() {
        return provideSessionStore(this.module, storageProvider.get());
    }
}
