package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import kotlinx.coroutines.CoroutineScope;
import mockstore.EventLogger;
import preferences.PreferenceDataStoreService;

/**
 * Supplies EventLogger through OttApiModule2.provideMockSwitch, from AppInfo, a
 * PreferenceDataStoreService and a CoroutineScope.
 */
public final class UpdateProcessorFactory implements Factory<EventLogger> {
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
        return Preconditions.checkNotNullFromProvides(ottApiModule2.provideMockSwitch(appInfo, preferenceDataStoreService, coroutineScope));
    }

    @Override
    public EventLogger get() {
        // Arguments follow the static method's order (AppInfo, preferences, scope), not the field
        // declaration order. Each one is resolved again per call.
        return provideEventLogger(this.module, this.sessionProvider.get(), this.handlerProvider.get(), this.resourceProvider.get());
    }
}
