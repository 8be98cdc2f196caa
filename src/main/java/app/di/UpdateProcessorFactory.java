package app.di;

import app.config2.AppInfo;
import coroutines.CoroutineScope;
import eventlog.EventLogger;
import inject.Provider;
import preferences.PreferenceDataStoreService;
import providerutils.ProviderUtils;

/**
 * Supplies EventLogger through OttApiModule2.provideMockSwitch, from AppInfo, a
 * PreferenceDataStoreService and a CoroutineScope.
 */
public final class UpdateProcessorFactory implements Provider<EventLogger> {
    private final OttApiModule2 module;
    private final Provider<PreferenceDataStoreService> handlerProvider;
    private final Provider<AppInfo> sessionProvider;
    private final Provider<CoroutineScope> resourceProvider;

    public UpdateProcessorFactory(OttApiModule2 ottApiModule2, Provider<AppInfo> provider, Provider<PreferenceDataStoreService> provider2, Provider<CoroutineScope> provider3) {
        this.module = ottApiModule2;
        this.sessionProvider = provider;
        this.handlerProvider = provider2;
        this.resourceProvider = provider3;
    }

    public static EventLogger provideEventLogger(OttApiModule2 ottApiModule2, AppInfo appInfo, PreferenceDataStoreService preferenceDataStoreService, CoroutineScope coroutineScope) {
        return ProviderUtils.wrap(ottApiModule2.provideMockSwitch(appInfo, preferenceDataStoreService, coroutineScope));
    }

    @Override // inject.Provider
    public EventLogger get() {
        // Arguments follow the static method's order (AppInfo, preferences, scope), not the field
        // declaration order. Each one is resolved again per call.
        return provideEventLogger(this.module, this.sessionProvider.get(), this.handlerProvider.get(), this.resourceProvider.get());
    }
}
