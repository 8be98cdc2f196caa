/*
 * Supplies MessageListener from AccountModule.provideDefault, which takes no dependencies; the
 * static method throws NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.messaging.callbacks.MessageListener;

public final class MessageListenerFactory implements Factory<MessageListener> {
    private final AccountModule module;

    public MessageListenerFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    public static MessageListener provideMessageListener(AccountModule accountModule) {
        return Preconditions.checkNotNullFromProvides(accountModule.provideDefault());
    }

    /**
     * Each call invokes provideDefault again; nothing is cached here.
     */
    @Override
    public MessageListener get() {
        return provideMessageListener(this.module);
    }
}
