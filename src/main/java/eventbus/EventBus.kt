package eventbus

import analytics.bus.AnalyticsEvent
import analytics.bus.EventListener

/**
 * The analytics event bus: each posted event goes to every registered processor.
 */
interface EventBus {
    fun addProcessor(processor: EventListener<AnalyticsEvent>)

    fun post(event: AnalyticsEvent)
}
