/*
 * Supplies MandatoryUpdateUIManager through MandatoryUpdateModule.provideUpdateUseCase from eight
 * dependencies: ResourceProvider, Navigator, a holder of AppMandatoryUpdateConfig,
 * AppUpdateService, AnalyticsListener, DeviceTypeProvider, CoroutineScope and Context. get()
 * resolves each Provider in that order. The static method forwards the values unchanged to the
 * module and throws NullPointerException if the module returns null.
 */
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

public final class MandatoryUpdateFactory implements Factory<MandatoryUpdateUIManager> {
    private final Provider<ResourceProvider> resourceProviderProvider;
    /**
     * Holds the Provider of the AppMandatoryUpdateConfig holder; it is resolved in get() like
     * every other dependency, not at construction.
     */
    private final Provider<MailingListHolder<AppMandatoryUpdateConfig>> mailingListHolderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Navigator> navigatorProvider;
    private final MandatoryUpdateModule module;
    private final Provider<DeviceTypeProvider> deviceTypeProviderProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<AppUpdateService> appUpdateServiceProvider;
    private final Provider<AnalyticsListener> analyticsListenerProvider;

    /**
     * The constructor only stores its arguments. Its order (resources, navigator, config holder,
     * update service, analytics, device type, scope, context) is the one get() uses.
     */
    public MandatoryUpdateFactory(MandatoryUpdateModule mandatoryUpdateModule, Provider<ResourceProvider> resourceProviderProvider, Provider<Navigator> navigatorProvider, Provider<MailingListHolder<AppMandatoryUpdateConfig>> mailingListHolderProvider, Provider<AppUpdateService> appUpdateServiceProvider, Provider<AnalyticsListener> analyticsListenerProvider, Provider<DeviceTypeProvider> deviceTypeProviderProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider) {
        this.module = mandatoryUpdateModule;
        this.resourceProviderProvider = resourceProviderProvider;
        this.navigatorProvider = navigatorProvider;
        this.mailingListHolderProvider = mailingListHolderProvider;
        this.appUpdateServiceProvider = appUpdateServiceProvider;
        this.analyticsListenerProvider = analyticsListenerProvider;
        this.deviceTypeProviderProvider = deviceTypeProviderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The parameter order matches the constructor's, and the module receives all eight values in
     * that same order.
     */
    public static MandatoryUpdateUIManager provideMandatoryUpdate(MandatoryUpdateModule mandatoryUpdateModule, ResourceProvider coroutineScopeProvider, Navigator navigator, MailingListHolder<AppMandatoryUpdateConfig> mailingListHolder, AppUpdateService storageManager, AnalyticsListener analyticsListener, DeviceTypeProvider deviceTypeProvider, CoroutineScope coroutineScope, Context context) {
        return Preconditions.checkNotNullFromProvides(mandatoryUpdateModule.provideUpdateUseCase(coroutineScopeProvider, navigator, mailingListHolder, storageManager, analyticsListener, deviceTypeProvider, coroutineScope, context));
    }

    /**
     * No state is kept: each call resolves all eight dependencies again and calls
     * provideUpdateUseCase again, so two calls can yield two managers.
     */
    @Override
    public MandatoryUpdateUIManager get() {
        return provideMandatoryUpdate(this.module, this.resourceProviderProvider.get(), this.navigatorProvider.get(), this.mailingListHolderProvider.get(), this.appUpdateServiceProvider.get(), this.analyticsListenerProvider.get(), this.deviceTypeProviderProvider.get(), this.coroutineScopeProvider.get(), this.contextProvider.get());
    }
}
