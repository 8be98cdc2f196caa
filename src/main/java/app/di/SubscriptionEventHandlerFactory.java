package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eventsource.EventSource;
import app.subscription.SubscriptionEventHandler;

/**
 * Supplies SubscriptionEventHandler through InAppBillingModule.provideLogstashEventService, from
 * an EventSource.
 */
public final class SubscriptionEventHandlerFactory implements Factory<SubscriptionEventHandler> {
    private final InAppBillingModule module;
    private final Provider<EventSource> sourceProvider;

    public SubscriptionEventHandlerFactory(InAppBillingModule inAppBillingModule, Provider<EventSource> provider) {
        this.module = inAppBillingModule;
        this.sourceProvider = provider;
    }

    public static SubscriptionEventHandler provideSubscriptionEventHandler(InAppBillingModule inAppBillingModule, EventSource eventSource) {
        return Preconditions.checkNotNullFromProvides(inAppBillingModule.provideLogstashEventService(eventSource));
    }

    @Override
    public SubscriptionEventHandler get() {
        // The EventSource is resolved again on each call. Nothing is kept here.
        return provideSubscriptionEventHandler(this.module, this.sourceProvider.get());
    }
}
