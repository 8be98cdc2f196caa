/*
 * Supplies AuthEventListener by passing an AuthEventHandler to
 * VideoModule.bindSubscriptionRepository. The static method is the one place the module is called,
 * and get() only resolves the handler first.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.AuthEventHandler;
import account.AuthEventListener;

public final class AuthEventListenerFactory implements Factory<AuthEventListener> {
    private final VideoModule module;
    private final Provider<AuthEventHandler> authEventHandlerProvider;

    public AuthEventListenerFactory(VideoModule videoModule, Provider<AuthEventHandler> authEventHandlerProvider) {
        this.module = videoModule;
        this.authEventHandlerProvider = authEventHandlerProvider;
    }

    /**
     * Preconditions.checkNotNullFromProvides turns a null from the module into a
     * NullPointerException at provision time.
     */
    public static AuthEventListener provideAuthEventListener(VideoModule videoModule, AuthEventHandler authEventHandler) {
        return Preconditions.checkNotNullFromProvides(videoModule.bindSubscriptionRepository(authEventHandler));
    }

    @Override
    public AuthEventListener get() {
        return provideAuthEventListener(this.module, this.authEventHandlerProvider.get());
    }
}
