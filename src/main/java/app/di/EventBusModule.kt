/*
 * Supplies PageTracking as a new PageTrackingImpl over the bound EventBus on each injection, since
 * the binding is unscoped.
 */
package app.di

import dagger.Module
import dagger.Provides
import eventbus.EventBus
import app.tracking.PageTracking
import pagetrackingimpl.PageTrackingImpl

@Module
class EventBusModule {

    @Provides
    fun provideEventSubscriber(
        eventBus: EventBus
    ): PageTracking {
        return PageTrackingImpl(
            eventBus = eventBus
        )
    }
}
