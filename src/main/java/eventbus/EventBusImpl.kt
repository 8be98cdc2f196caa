package eventbus

import analytics.bus.AnalyticsEvent
import analytics.bus.EventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event to the processors in the order they were added.
 */
class EventBusImpl : EventBus {
    private val processors = CopyOnWriteArrayList<EventListener<AnalyticsEvent>>()

    override fun addProcessor(processor: EventListener<AnalyticsEvent>) {
        processors.add(processor)
    }

    override fun post(event: AnalyticsEvent) {
        processors.forEach { it.track(event) }
    }
}
