/*
 * Gathers thirteen inputs and hands them to LogstashModule.provideLogstashInfoProvider: a Context,
 * environment, subscription plan, device type, settings, app instance id, app info, power and app
 * state, user id, history, login state and extended user info. Construction stores the module and
 * the providers without resolving any. get() resolves them all, then calls the static create,
 * which forwards them in the same order and null-checks the module's result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import app.config2.AppInfo;
import app.config2.DeviceTypeProvider;
import app.config2.EnvironmentRepository;
import app.player.logstash.SubscriptionPlanProvider;
import app.player.logstash.UserIdProvider;
import app.player.logstash.UserExtendedInfoProvider;
import app.settings.AppSettings;
import activity.AppStateService;
import com.syvetro.fx.logstash.models.DefaultLogstashInfo;
import kotlin.jvm.functions.Function0;
import app.history.api.HistoryRepository;
import app.instanceid.AppInstanceIdRepository;
import logstash.PowerStateService;
import login.UserLoggedState;

/**
 * Binds a Function0<DefaultLogstashInfo>, built from thirteen inputs plus the module. The
 * function object is what gets injected, not a DefaultLogstashInfo.
 */
public final class LogstashInfoFactory implements Factory<Function0<DefaultLogstashInfo>> {
    /**
     * Fields follow no particular order. Only the constructor and create parameter order determine
     * which provider feeds which argument.
     */
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<EnvironmentRepository> environmentRepositoryProvider;
    private final Provider<AppStateService> appStateServiceProvider;
    private final Provider<UserLoggedState> userLoggedStateProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppInstanceIdRepository> appInstanceIdRepositoryProvider;
    private final Provider<SubscriptionPlanProvider> subscriptionPlanProviderProvider;
    private final Provider<HistoryRepository> historyRepositoryProvider;
    private final Provider<PowerStateService> powerStateServiceProvider;
    /**
     * Unlike the other inputs, the module is a plain instance fixed at construction, not a
     * Provider, so every get() uses the same module object.
     */
    private final LogstashModule module;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<UserIdProvider> userIdProviderProvider;
    private final Provider<DeviceTypeProvider> deviceTypeProviderProvider;
    private final Provider<UserExtendedInfoProvider> userExtendedInfoProviderProvider;

    /**
     * Storing Providers rather than values defers every lookup to get(), so building this factory
     * triggers none of the thirteen dependencies.
     */
    public LogstashInfoFactory(LogstashModule module, Provider<Context> contextProvider, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<SubscriptionPlanProvider> subscriptionPlanProviderProvider, Provider<DeviceTypeProvider> deviceTypeProviderProvider, Provider<AppSettings> appSettingsProvider, Provider<AppInstanceIdRepository> appInstanceIdRepositoryProvider, Provider<AppInfo> appInfoProvider, Provider<PowerStateService> powerStateServiceProvider, Provider<AppStateService> appStateServiceProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<UserLoggedState> userLoggedStateProvider, Provider<UserExtendedInfoProvider> userExtendedInfoProviderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.subscriptionPlanProviderProvider = subscriptionPlanProviderProvider;
        this.deviceTypeProviderProvider = deviceTypeProviderProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.appInstanceIdRepositoryProvider = appInstanceIdRepositoryProvider;
        this.appInfoProvider = appInfoProvider;
        this.powerStateServiceProvider = powerStateServiceProvider;
        this.appStateServiceProvider = appStateServiceProvider;
        this.userIdProviderProvider = userIdProviderProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.userLoggedStateProvider = userLoggedStateProvider;
        this.userExtendedInfoProviderProvider = userExtendedInfoProviderProvider;
    }

    /**
     * Arguments pass to provideLogstashInfoProvider unchanged and in the same order, context first
     * and userExtendedInfoProvider last. Because a Function0 is returned, producing a
     * DefaultLogstashInfo is left to whoever invokes that function. A null function from the
     * module throws here instead.
     */
    public static Function0<DefaultLogstashInfo> create(LogstashModule module, Context context, EnvironmentRepository environmentRepository, SubscriptionPlanProvider subscriptionPlanProvider, DeviceTypeProvider deviceTypeProvider, AppSettings appSettings, AppInstanceIdRepository appInstanceIdRepository, AppInfo appInfo, PowerStateService powerStateService, AppStateService appStateService, UserIdProvider userIdProvider, HistoryRepository historyRepository, UserLoggedState userLoggedState, UserExtendedInfoProvider userExtendedInfoProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideLogstashInfoProvider(context, environmentRepository, subscriptionPlanProvider, deviceTypeProvider, appSettings, appInstanceIdRepository, appInfo, powerStateService, appStateService, userIdProvider, historyRepository, userLoggedState, userExtendedInfoProvider));
    }

    @Override
    public Function0<DefaultLogstashInfo> get() {
        // All thirteen providers are asked in one pass, left to right as Java evaluates arguments,
        // before create runs. An exception from any provider stops the call before the module is
        // reached. Each get() repeats these lookups and the module call.
        return create(this.module, this.contextProvider.get(), this.environmentRepositoryProvider.get(), this.subscriptionPlanProviderProvider.get(), this.deviceTypeProviderProvider.get(), this.appSettingsProvider.get(), this.appInstanceIdRepositoryProvider.get(), this.appInfoProvider.get(), this.powerStateServiceProvider.get(), this.appStateServiceProvider.get(), this.userIdProviderProvider.get(), this.historyRepositoryProvider.get(), this.userLoggedStateProvider.get(), this.userExtendedInfoProviderProvider.get());
    }
}
