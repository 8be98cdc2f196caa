package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import app.config2.DeviceTypeProvider;
import configuration.MailingListHolder;
import kotlinx.coroutines.CoroutineScope;
import app.logging2.AnalyticsListener;
import app.mandatoryupdate.MandatoryUpdateUIManager;
import navigation.Navigator;
import app.resources.ResourceProvider;
import app.mandatoryupdate.AppUpdateService;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig;

/**
 * Supplies MandatoryUpdateUIManager through MandatoryUpdateModule.provideUpdateUseCase, which
 * takes eight dependencies, among them a Context and a CoroutineScope.
 */
public final class MandatoryUpdateFactory implements Factory<MandatoryUpdateUIManager> {
    private final Provider<ResourceProvider> appInfoProvider;
    private final Provider<MailingListHolder<AppMandatoryUpdateConfig>> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Navigator> deviceProvider;
    private final MandatoryUpdateModule module;
    private final Provider<DeviceTypeProvider> networkProvider;
    private final Provider<CoroutineScope> resourceProvider;
    private final Provider<AppUpdateService> storageProvider;
    private final Provider<AnalyticsListener> versionProvider;

    /**
     * appInfoProvider holds the ResourceProvider, resourceProvider holds the CoroutineScope, and
     * networkProvider holds the DeviceTypeProvider. Wire by type and position, not by field name.
     */
    public MandatoryUpdateFactory(MandatoryUpdateModule mandatoryUpdateModule, Provider<ResourceProvider> provider, Provider<Navigator> provider2, Provider<MailingListHolder<AppMandatoryUpdateConfig>> provider3, Provider<AppUpdateService> provider4, Provider<AnalyticsListener> provider5, Provider<DeviceTypeProvider> provider6, Provider<CoroutineScope> provider7, Provider<Context> provider8) {
        this.module = mandatoryUpdateModule;
        this.appInfoProvider = provider;
        this.deviceProvider = provider2;
        this.configProvider = provider3;
        this.storageProvider = provider4;
        this.versionProvider = provider5;
        this.networkProvider = provider6;
        this.resourceProvider = provider7;
        this.contextProvider = provider8;
    }

    public static MandatoryUpdateUIManager provideMandatoryUpdate(MandatoryUpdateModule mandatoryUpdateModule, ResourceProvider resourceProvider, Navigator navigator, MailingListHolder<AppMandatoryUpdateConfig> mailingListHolder, AppUpdateService storageManager, AnalyticsListener analyticsListener, DeviceTypeProvider deviceTypeProvider, CoroutineScope coroutineScope, Context context) {
        return Preconditions.checkNotNullFromProvides(mandatoryUpdateModule.provideUpdateUseCase(resourceProvider, navigator, mailingListHolder, storageManager, analyticsListener, deviceTypeProvider, coroutineScope, context));
    }

    @Override
    public MandatoryUpdateUIManager get() {
        // The eight arguments all have distinct types, so the compiler rejects a reordering. Every
        // provider is resolved again on each call.
        return provideMandatoryUpdate(this.module, this.appInfoProvider.get(), this.deviceProvider.get(), this.configProvider.get(), this.storageProvider.get(), this.versionProvider.get(), this.networkProvider.get(), this.resourceProvider.get(), this.contextProvider.get());
    }
}
