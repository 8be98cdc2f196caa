/*
 * get() resolves the LogstashSender and then the Logger from their Providers. The static method
 * passes both, in that order, to the module and rejects a null result with a NullPointerException.
 */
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
    private final Provider<LogstashSender> logstashClientProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Construction only stores the module and the two Providers, so a dependency that cannot be
     * built fails at the first get(), not here.
     */
    public CacheBindingFactory(AccountModule accountModule, Provider<LogstashSender> logstashClientProvider, Provider<Logger> loggerProvider) {
        this.module = accountModule;
        this.logstashClientProvider = logstashClientProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AccountAnalyticsTracker provideAccountAnalyticsTracker(AccountModule accountModule, LogstashSender logstashClient, Logger logger) {
        return Preconditions.checkNotNullFromProvides(accountModule.provideLogstashLogger(logstashClient, logger));
    }

    /**
     * Each call asks both Providers again and calls the module again; this class keeps nothing
     * between calls.
     */
    @Override
    public AccountAnalyticsTracker get() {
        return provideAccountAnalyticsTracker(this.module, this.logstashClientProvider.get(), this.loggerProvider.get());
    }
}
