package app.di;

import app.auth.AuthEventHandler;
import authstate.AuthEventListener;
import inject.Provider;
import providerutils.ProviderUtils;

/**
 * Supplies AuthEventListener through VideoModule.bindSubscriptionRepository, built from an
 * AuthEventHandler.
 */
public final class AuthEventListenerFactory implements Provider<AuthEventListener> {
    private final VideoModule module;
    private final Provider<AuthEventHandler> requestProvider;

    public AuthEventListenerFactory(VideoModule videoModule, Provider<AuthEventHandler> provider) {
        this.module = videoModule;
        this.requestProvider = provider;
    }

    public static AuthEventListener provideAuthEventListener(VideoModule videoModule, AuthEventHandler authEventHandler) {
        return ProviderUtils.wrap(videoModule.bindSubscriptionRepository(authEventHandler));
    }

    @Override // inject.Provider
    public AuthEventListener get() {
        // The handler is resolved again on each call. No instance is held here.
        return provideAuthEventListener(this.module, this.requestProvider.get());
    }
}
