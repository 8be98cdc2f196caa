/*
 * Dagger factory that yields PageTracking built by EventBusModule.provideEventSubscriber from an
 * EventBus taken from eventSubscriberProvider on each get.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking.PageTracking;
import eventbus.EventBus;

public final class ConfigStoreFactory implements Factory<PageTracking> {
  private final EventBusModule module;

  private final Provider<EventBus> eventSubscriberProvider;

  public ConfigStoreFactory(EventBusModule module,
      Provider<EventBus> eventSubscriberProvider) {
    this.module = module;
    this.eventSubscriberProvider = eventSubscriberProvider;
  }

  @Override
  public PageTracking get() {
    return provideEventSubscriber(module, eventSubscriberProvider.get());
  }

  public static PageTracking provideEventSubscriber(EventBusModule instance,
      EventBus eventSubscriber) {
    // NullPointerException is thrown here if the module returns null for PageTracking.
    return Preconditions.checkNotNullFromProvides(instance.provideEventSubscriber(eventSubscriber));
  }
}
