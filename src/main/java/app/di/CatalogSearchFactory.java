/*
 * Supplies MediaRepository by passing a GoogleInAppBillingRemote, AppSettings, AppInfo and
 * ResponseMessages to InAppBillingModule.provideBillingRepository. get() resolves the four
 * Providers in that order and hands them to the static method, which forwards them unchanged and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import billing.google.GoogleInAppBillingRemote;
import media.repository.MediaRepository;
import media.repository.ResponseMessages;
import app.settings.AppSettings;

public final class CatalogSearchFactory implements Factory<MediaRepository> {
    private final Provider<GoogleInAppBillingRemote> googleInAppBillingRemoteProvider;
    private final Provider<ResponseMessages> responseMessagesProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final InAppBillingModule module;
    private final Provider<AppSettings> appSettingsProvider;

    /**
     * The constructor takes the remote, settings, info and messages Providers in the same order
     * that get() and the module use; the field declarations above follow another order, which has
     * no effect.
     */
    public CatalogSearchFactory(InAppBillingModule inAppBillingModule, Provider<GoogleInAppBillingRemote> googleInAppBillingRemoteProvider, Provider<AppSettings> appSettingsProvider, Provider<AppInfo> appInfoProvider, Provider<ResponseMessages> responseMessagesProvider) {
        this.module = inAppBillingModule;
        this.googleInAppBillingRemoteProvider = googleInAppBillingRemoteProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.appInfoProvider = appInfoProvider;
        this.responseMessagesProvider = responseMessagesProvider;
    }

    public static MediaRepository provideMediaRepository(InAppBillingModule inAppBillingModule, GoogleInAppBillingRemote googleInAppBillingRemote, AppSettings appSettings, AppInfo appInfo, ResponseMessages responseMessages) {
        return Preconditions.checkNotNullFromProvides(inAppBillingModule.provideBillingRepository(googleInAppBillingRemote, appSettings, appInfo, responseMessages));
    }

    /**
     * Nothing is cached between calls: every get() resolves all four dependencies again and calls
     * the module anew.
     */
    @Override
    public MediaRepository get() {
        return provideMediaRepository(this.module, this.googleInAppBillingRemoteProvider.get(), this.appSettingsProvider.get(), this.appInfoProvider.get(), this.responseMessagesProvider.get());
    }
}
