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
    private final Provider<AppSettings> appInfoProvider;
    private final Provider<EnvironmentRepository> authProvider;
    private final Provider<AppStateService> buildProvider;
    private final Provider<UserLoggedState> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppInstanceIdRepository> clockProvider;
    private final Provider<SubscriptionPlanProvider> deviceProvider;
    private final Provider<HistoryRepository> storageProvider;
    private final Provider<PowerStateService> localeProvider;
    private final LogstashModule module;
    private final Provider<AppInfo> networkProvider;
    private final Provider<UserIdProvider> sessionProvider;
    private final Provider<DeviceTypeProvider> profileProvider;
    private final Provider<UserExtendedInfoProvider> userProvider;

    /**
     * The constructor parameter names do not match the fields they fill. clockProvider
     * (AppSettings) goes to appInfoProvider and configProvider (AppInstanceIdRepository) to
     * clockProvider. appInfoProvider (HistoryRepository) goes to storageProvider, clockProvider2
     * (UserLoggedState) to configProvider and networkProvider2 (UserExtendedInfoProvider) to userProvider. The
     * types, not the names, decide the wiring.
     */
    public LogstashInfoFactory(LogstashModule module, Provider<Context> contextProvider, Provider<EnvironmentRepository> authProvider, Provider<SubscriptionPlanProvider> deviceProvider, Provider<DeviceTypeProvider> profileProvider, Provider<AppSettings> clockProvider, Provider<AppInstanceIdRepository> configProvider, Provider<AppInfo> networkProvider, Provider<PowerStateService> localeProvider, Provider<AppStateService> buildProvider, Provider<UserIdProvider> sessionProvider, Provider<HistoryRepository> appInfoProvider, Provider<UserLoggedState> clockProvider2, Provider<UserExtendedInfoProvider> networkProvider2) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authProvider = authProvider;
        this.deviceProvider = deviceProvider;
        this.profileProvider = profileProvider;
        this.appInfoProvider = clockProvider;
        this.clockProvider = configProvider;
        this.networkProvider = networkProvider;
        this.localeProvider = localeProvider;
        this.buildProvider = buildProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = appInfoProvider;
        this.configProvider = clockProvider2;
        this.userProvider = networkProvider2;
    }

    public static Function0<DefaultLogstashInfo> create(LogstashModule module, Context context, EnvironmentRepository environmentRepository, SubscriptionPlanProvider deviceInfo, DeviceTypeProvider deviceTypeProvider, AppSettings appSettings, AppInstanceIdRepository appInstanceIdRepository, AppInfo appInfo, PowerStateService localeSource, AppStateService appStateService, UserIdProvider sessionSource, HistoryRepository historyRepository, UserLoggedState userLoggedState, UserExtendedInfoProvider userSource) {
        // All thirteen values are passed unchanged to provideLogstashInfoProvider, in this order.
        return Preconditions.checkNotNullFromProvides(module.provideLogstashInfoProvider(context, environmentRepository, deviceInfo, deviceTypeProvider, appSettings, appInstanceIdRepository, appInfo, localeSource, appStateService, sessionSource, historyRepository, userLoggedState, userSource));
    }

    @Override
    public Function0<DefaultLogstashInfo> get() {
        // These fields must mirror create's parameter order. Each provider is resolved, left to
        // right, before the module call.
        return create(this.module, this.contextProvider.get(), this.authProvider.get(), this.deviceProvider.get(), this.profileProvider.get(), this.appInfoProvider.get(), this.clockProvider.get(), this.networkProvider.get(), this.localeProvider.get(), this.buildProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.configProvider.get(), this.userProvider.get());
    }
}
