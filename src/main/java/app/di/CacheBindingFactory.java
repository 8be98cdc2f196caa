package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.analytics.AccountAnalyticsTracker;
import app.logging2.Logger;
import app.logging3.LogstashSender;

/**
 * Supplies AccountAnalyticsTracker through AccountModule.provideLogstashLogger, from a
 * Logstash sender (the Logstash client) and a Logger.
 */
public final class CacheBindingFactory implements Factory<AccountAnalyticsTracker> {
    private final AccountModule module;
    private final Provider<LogstashSender> clientProvider;
    private final Provider<Logger> storeProvider;

    public CacheBindingFactory(AccountModule accountModule, Provider<LogstashSender> provider, Provider<Logger> provider2) {
        this.module = accountModule;
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static AccountAnalyticsTracker provideAccountAnalyticsTracker(AccountModule accountModule, LogstashSender logstashClient, Logger logger) {
        return Preconditions.checkNotNullFromProvides(accountModule.provideLogstashLogger(logstashClient, logger));
    }

    @Override
    public AccountAnalyticsTracker get() {
        // Passes the client first and the logger second, as the static method expects. Both are
        // resolved again on each call.
        return provideAccountAnalyticsTracker(this.module, this.clientProvider.get(), this.storeProvider.get());
    }
}
