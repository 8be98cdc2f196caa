/*
 * Supplies SubscriptionLogger by passing a SubscriptionEventHandler, the type
 * SubscriptionEventHandlerFactory produces, to InAppBillingModule.provideInAppBillingEventLogger.
 * get() resolves the handler, and the static method throws NullPointerException on a null module
 * result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.subscription.SubscriptionEventHandler;
import app.subscription2.SubscriptionLogger;

public final class SubscriptionLoggerFactory implements Factory<SubscriptionLogger> {
    private final InAppBillingModule module;
    private final Provider<SubscriptionEventHandler> subscriptionEventHandlerProvider;

    /**
     * Stores only the module and the handler Provider; the handler is resolved at each get().
     */
    public SubscriptionLoggerFactory(InAppBillingModule inAppBillingModule, Provider<SubscriptionEventHandler> subscriptionEventHandlerProvider) {
        this.module = inAppBillingModule;
        this.subscriptionEventHandlerProvider = subscriptionEventHandlerProvider;
    }

    public static SubscriptionLogger provideSubscriptionLogger(InAppBillingModule inAppBillingModule, SubscriptionEventHandler subscriptionEventHandler) {
        return Preconditions.checkNotNullFromProvides(inAppBillingModule.provideInAppBillingEventLogger(subscriptionEventHandler));
    }

    /**
     * Nothing is cached, so each call goes through the module again.
     */
    @Override
    public SubscriptionLogger get() {
        return provideSubscriptionLogger(this.module, this.subscriptionEventHandlerProvider.get());
    }
}
