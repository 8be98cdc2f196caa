/*
 * Supplies an EventLogger through OttApiModule2.provideMockSwitch, from AppInfo, a
 * PreferenceDataStoreService and a CoroutineScope. get() resolves them in that order, and the
 * static method throws NullPointerException if the module returns null. CompositeProcessorFactory
 * takes an EventLogger as one of its inputs.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import kotlinx.coroutines.CoroutineScope;
import mockstore.EventLogger;
import preferences.PreferenceDataStoreService;

public final class UpdateProcessorFactory implements Factory<EventLogger> {
    private final OttApiModule2 module;
    private final Provider<PreferenceDataStoreService> preferenceDataStoreServiceProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * Only the module and three Providers are stored; nothing is resolved until get().
     */
    public UpdateProcessorFactory(OttApiModule2 ottApiModule2, Provider<AppInfo> appInfoProvider, Provider<PreferenceDataStoreService> preferenceDataStoreServiceProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.module = ottApiModule2;
        this.appInfoProvider = appInfoProvider;
        this.preferenceDataStoreServiceProvider = preferenceDataStoreServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static EventLogger provideEventLogger(OttApiModule2 ottApiModule2, AppInfo appInfo, PreferenceDataStoreService preferenceDataStoreService, CoroutineScope coroutineScope) {
        return Preconditions.checkNotNullFromProvides(ottApiModule2.provideMockSwitch(appInfo, preferenceDataStoreService, coroutineScope));
    }

    /**
     * Each call resolves all three dependencies again and calls provideMockSwitch anew, so the
     * factory keeps no EventLogger between calls.
     */
    @Override
    public EventLogger get() {
        return provideEventLogger(this.module, this.appInfoProvider.get(), this.preferenceDataStoreServiceProvider.get(), this.coroutineScopeProvider.get());
    }
}
