package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.analytics.AccountAnalyticsTracker;
import app.logging2.Logger;
import logstash.LogstashClient;

/**
 * Supplies AccountAnalyticsTracker through AccountModule.provideLogstashLogger, from a
 * LogstashClient and a Logger.
 */
public final class CacheBindingFactory implements Factory<AccountAnalyticsTracker> {
    private final AccountModule module;
    private final Provider<LogstashClient> clientProvider;
    private final Provider<Logger> storeProvider;

    public CacheBindingFactory(AccountModule accountModule, Provider<LogstashClient> provider, Provider<Logger> provider2) {
        this.module = accountModule;
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static AccountAnalyticsTracker provideAccountAnalyticsTracker(AccountModule accountModule, LogstashClient logstashClient, Logger logger) {
        return Preconditions.checkNotNullFromProvides(accountModule.provideLogstashLogger(logstashClient, logger));
    }

    @Override
    public AccountAnalyticsTracker get() {
        // Passes the client first and the logger second, as the static method expects. Both are
        // resolved again on each call.
        return provideAccountAnalyticsTracker(this.module, this.clientProvider.get(), this.storeProvider.get());
    }
}
