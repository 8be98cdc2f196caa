package app.di;

import eventsource.EventSource;
import inject.Provider;
import providerutils.ProviderUtils;
import app.subscription.SubscriptionEventHandler;

/**
 * Supplies SubscriptionEventHandler through InAppBillingModule.provideLogstashEventService, from
 * an EventSource.
 */
public final class SubscriptionEventHandlerFactory implements Provider<SubscriptionEventHandler> {
    private final InAppBillingModule module;
    private final Provider<EventSource> sourceProvider;

    public SubscriptionEventHandlerFactory(InAppBillingModule inAppBillingModule, Provider<EventSource> provider) {
        this.module = inAppBillingModule;
        this.sourceProvider = provider;
    }

    public static SubscriptionEventHandler provideSubscriptionEventHandler(InAppBillingModule inAppBillingModule, EventSource eventSource) {
        return ProviderUtils.wrap(inAppBillingModule.provideLogstashEventService(eventSource));
    }

    @Override // inject.Provider
    public SubscriptionEventHandler get() {
        // The EventSource is resolved again on each call. Nothing is kept here.
        return provideSubscriptionEventHandler(this.module, this.sourceProvider.get());
    }
}
