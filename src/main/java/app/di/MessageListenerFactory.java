package app.di;

import inject.Provider;
import app.messaging.callbacks.MessageListener;
import providerutils.ProviderUtils;

/**
 * Supplies MessageListener from AccountModule.provideDefault; this factory has no inputs.
 */
public final class MessageListenerFactory implements Provider<MessageListener> {
    private final AccountModule module;

    public MessageListenerFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    public static MessageListener provideMessageListener(AccountModule accountModule) {
        return ProviderUtils.wrap(accountModule.provideDefault());
    }

    @Override // inject.Provider
    public MessageListener get() {
        // Each call asks the module again.
        return provideMessageListener(this.module);
    }
}
