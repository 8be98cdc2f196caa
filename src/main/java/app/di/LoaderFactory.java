package app.di;

import app.config.AppConfig;
import app.config2.AppInfo;
import inject.Provider;
import providerutils.ProviderUtils;

/**
 * Supplies AppInfo, derived from AppConfig through ConfigModule.provideAppInfo.
 */
public final class LoaderFactory implements Provider<AppInfo> {
    private final ConfigModule module;
    private final Provider<AppConfig> sessionProvider;

    public LoaderFactory(ConfigModule configModule, Provider<AppConfig> provider) {
        this.module = configModule;
        this.sessionProvider = provider;
    }

    public static AppInfo loadAppInfo(ConfigModule configModule, AppConfig appConfig) {
        return ProviderUtils.wrap(configModule.provideAppInfo(appConfig));
    }

    @Override // inject.Provider
    public AppInfo get() {
        // AppConfig is resolved again on every call. Nothing is kept between calls.
        return loadAppInfo(this.module, this.sessionProvider.get());
    }
}
