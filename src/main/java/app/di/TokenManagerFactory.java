/*
 * Supplies an AnalyticsListener from LoggingModule2.provideCompositeEventLogger, which takes a
 * TokenStore and a DeviceIdProvider. get() resolves both from their providers, token store first,
 * and passes them to the static method, which null-checks the module's result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.TokenStore;
import logstashlogging.DeviceIdProvider;
import app.logging2.AnalyticsListener;

public final class TokenManagerFactory implements Factory<AnalyticsListener> {

    private final LoggingModule2 module;

    private final Provider<TokenStore> tokenStoreProvider;

    private final Provider<DeviceIdProvider> deviceIdProvider;

    public TokenManagerFactory(LoggingModule2 module, Provider<TokenStore> tokenStoreProvider, Provider<DeviceIdProvider> deviceIdProvider) {
        this.module = module;
        this.tokenStoreProvider = tokenStoreProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    public static AnalyticsListener provideTokenManager(LoggingModule2 module, TokenStore tokenStore, DeviceIdProvider deviceId) {
        return Preconditions.checkNotNullFromProvides(module.provideCompositeEventLogger(tokenStore, deviceId));
    }

    @Override
    public AnalyticsListener get() {
        // Both providers are consulted on each call, and the factory holds no built listener.
        return provideTokenManager(this.module, tokenStoreProvider.get(), deviceIdProvider.get());
    }
}
