package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.AuthEventHandler;
import account.AuthEventListener;

/**
 * Supplies AuthEventListener through VideoModule.bindSubscriptionRepository, built from an
 * AuthEventHandler.
 */
public final class AuthEventListenerFactory implements Factory<AuthEventListener> {
    private final VideoModule module;
    private final Provider<AuthEventHandler> requestProvider;

    public AuthEventListenerFactory(VideoModule videoModule, Provider<AuthEventHandler> provider) {
        this.module = videoModule;
        this.requestProvider = provider;
    }

    public static AuthEventListener provideAuthEventListener(VideoModule videoModule, AuthEventHandler authEventHandler) {
        return Preconditions.checkNotNullFromProvides(videoModule.bindSubscriptionRepository(authEventHandler));
    }

    @Override
    public AuthEventListener get() {
        // The handler is resolved again on each call. No instance is held here.
        return provideAuthEventListener(this.module, this.requestProvider.get());
    }
}
