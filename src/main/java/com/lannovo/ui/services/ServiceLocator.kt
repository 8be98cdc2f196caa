package com.lannovo.ui.services

import analytics.bus.AnalyticsEvent
import android.content.Context
import android.content.Intent
import com.lannovo.ui.component.ComponentContainer
import eventbus.EventBus
import model.data.core.content.ContentItem

/**
 * The other version's service locator (its com.lannovo screens), answered by the app's
 * ComponentContainer: the intents of its items, its event tracker (the program's analytics bus)
 * and the search of the program's backend.
 */
class ServiceLocator private constructor(private val container: ComponentContainer) {

    fun getIntentFactory(): IntentFactory = IntentFactory(container)

    fun getEventTracker(): EventTracker = EventTracker(container.getEventBus())

    fun getSearchService(): SearchService = SearchService(container.getOttRemoteService())

    /** Items open the program's main activity on their path (navigation.Router); null opens nothing. */
    class IntentFactory(private val container: ComponentContainer) {
        fun createIntent(context: Context, item: ContentItem?): Intent? =
            item?.getPath()?.let { container.getRouter().getLinkIntent(context, it) }
    }

    class EventTracker(private val eventBus: EventBus) {
        fun track(event: AnalyticsEvent) = eventBus.post(event)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ServiceLocator = ServiceLocator(ComponentContainer.getInstance())
    }
}
