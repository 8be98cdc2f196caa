/*
 * Supplies AppInfo by passing the AppConfig resolved in get() to ConfigModule.provideAppInfo; the
 * static method throws NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config.AppConfig;
import app.config2.AppInfo;

public final class LoaderFactory implements Factory<AppInfo> {
    private final ConfigModule module;
    private final Provider<AppConfig> appConfigProvider;

    public LoaderFactory(ConfigModule configModule, Provider<AppConfig> appConfigProvider) {
        this.module = configModule;
        this.appConfigProvider = appConfigProvider;
    }

    public static AppInfo loadAppInfo(ConfigModule configModule, AppConfig appConfig) {
        return Preconditions.checkNotNullFromProvides(configModule.provideAppInfo(appConfig));
    }

    /**
     * The AppConfig is fetched again on every call, and nothing is cached here.
     */
    @Override
    public AppInfo get() {
        return loadAppInfo(this.module, this.appConfigProvider.get());
    }
}
