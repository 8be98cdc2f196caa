package app.di;

import tracking.PageTracking;
import eventbus.EventBus;

/**
 * Builds PageTracking from the EventBus via EventBusModule.provideEventSubscriber; the bus is
 * obtained on every get.
 */
public final class ConfigStoreFactory implements lq.a_2<PageTracking> {
  private final EventBusModule module;

  private final lq.a_2<EventBus> eventSubscriberProvider;

  public ConfigStoreFactory(EventBusModule module,
      lq.a_2<EventBus> eventSubscriberProvider) {
    this.module = module;
    this.eventSubscriberProvider = eventSubscriberProvider;
  }

  @Override
  public PageTracking get() {
    return provideEventSubscriber(module, eventSubscriberProvider.get());
  }

  public static PageTracking provideEventSubscriber(EventBusModule instance,
      EventBus eventSubscriber) {
    return qp.c_2.c(instance.provideEventSubscriber(eventSubscriber));
  }
}
