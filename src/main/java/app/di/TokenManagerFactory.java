package app.di;

import app.auth.TokenStore;
import app.device.DeviceIdProvider;
import app.logging2.AnalyticsListener;

/**
 * Supplies an AnalyticsListener produced by LoggingModule2.provideCompositeEventLogger from a
 * TokenStore and a DeviceIdProvider.
 */
public final class TokenManagerFactory implements lq.a_2<AnalyticsListener> {

    private final LoggingModule2 module;

    private final lq.a_2<TokenStore> tokenStoreProvider;

    private final lq.a_2<DeviceIdProvider> deviceIdProvider;

    public TokenManagerFactory(LoggingModule2 module, lq.a_2<TokenStore> tokenStoreProvider, lq.a_2<DeviceIdProvider> deviceIdProvider) {
        this.module = module;
        this.tokenStoreProvider = tokenStoreProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    public static AnalyticsListener provideTokenManager(LoggingModule2 module, TokenStore tokenStore, DeviceIdProvider deviceId) {
        return qp.c_2.c(module.provideCompositeEventLogger(tokenStore, deviceId));
    }

    @Override
    public AnalyticsListener get() {
        // The token store and the device id provider are resolved anew on each call, token store
        // first.
        return provideTokenManager(this.module, tokenStoreProvider.get(), deviceIdProvider.get());
    }
}
