/*
 * get() resolves the SubscriptionEventHandlerImpl, and the static method passes it to
 * InAppBillingModule.provideLogstashEventService, returning the result as
 * SubscriptionEventHandler. A null module result throws NullPointerException here.
 * SubscriptionLoggerFactory takes this same type as its input.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logstashimpl.SubscriptionEventHandlerImpl;
import app.subscription.SubscriptionEventHandler;

/**
 * Supplies SubscriptionEventHandler through InAppBillingModule.provideLogstashEventService, from
 * a SubscriptionEventHandlerImpl.
 */
public final class SubscriptionEventHandlerFactory implements Factory<SubscriptionEventHandler> {
    private final InAppBillingModule module;
    private final Provider<SubscriptionEventHandlerImpl> eventSourceProvider;

    /**
     * The constructor stores the module and the implementation Provider without resolving the
     * implementation.
     */
    public SubscriptionEventHandlerFactory(InAppBillingModule inAppBillingModule, Provider<SubscriptionEventHandlerImpl> eventSourceProvider) {
        this.module = inAppBillingModule;
        this.eventSourceProvider = eventSourceProvider;
    }

    /**
     * This can be called with an implementation already in hand; get() delegates here, so the null
     * check applies on both paths.
     */
    public static SubscriptionEventHandler provideSubscriptionEventHandler(InAppBillingModule inAppBillingModule, SubscriptionEventHandlerImpl eventSource) {
        return Preconditions.checkNotNullFromProvides(inAppBillingModule.provideLogstashEventService(eventSource));
    }

    @Override
    public SubscriptionEventHandler get() {
        // The SubscriptionEventHandlerImpl is resolved again on each call. Nothing is kept here.
        return provideSubscriptionEventHandler(this.module, this.eventSourceProvider.get());
    }
}
