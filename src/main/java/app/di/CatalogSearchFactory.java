package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import billing.google.GoogleInAppBillingRemote;
import media.repository.MediaRepository;
import media.repository.ResponseMessages;
import app.settings.AppSettings;

/**
 * Supplies MediaRepository through InAppBillingModule.provideBillingRepository, combining the
 * billing remote, AppSettings, AppInfo and ResponseMessages.
 */
public final class CatalogSearchFactory implements Factory<MediaRepository> {
    private final Provider<GoogleInAppBillingRemote> contextProvider;
    private final Provider<ResponseMessages> cacheProvider;
    private final Provider<AppInfo> clientProvider;
    private final InAppBillingModule module;
    private final Provider<AppSettings> mapperProvider;

    /**
     * Parameters arrive in the static method's order. provider2 is stored as mapperProvider,
     * provider3 as clientProvider and provider4 as cacheProvider, whatever the field names
     * suggest.
     */
    public CatalogSearchFactory(InAppBillingModule inAppBillingModule, Provider<GoogleInAppBillingRemote> provider, Provider<AppSettings> provider2, Provider<AppInfo> provider3, Provider<ResponseMessages> provider4) {
        this.module = inAppBillingModule;
        this.contextProvider = provider;
        this.mapperProvider = provider2;
        this.clientProvider = provider3;
        this.cacheProvider = provider4;
    }

    public static MediaRepository provideMediaRepository(InAppBillingModule inAppBillingModule, GoogleInAppBillingRemote googleInAppBillingRemote, AppSettings appSettings, AppInfo appInfo, ResponseMessages responseMessages) {
        return Preconditions.checkNotNullFromProvides(inAppBillingModule.provideBillingRepository(googleInAppBillingRemote, appSettings, appInfo, responseMessages));
    }

    @Override
    public MediaRepository get() {
        // All four dependencies are resolved on every call and passed in the order the module
        // expects.
        return provideMediaRepository(this.module, this.contextProvider.get(), this.mapperProvider.get(), this.clientProvider.get(), this.cacheProvider.get());
    }
}
