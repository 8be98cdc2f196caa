package logstashlogging

import app.logging2.AnalyticsListener
import app.logging3.LogstashSink
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import com.syvetro.fx.logstash.models.LogstashEvent

/**
 * The Logstash listener of the app's events (LoggingModule2.provideCompositeEventLogger): each
 * network call is kept in [eventLogger] until the next upload, with the fields of [extra] added.
 */
class DeviceIdProvider(
    private val eventLogger: LogstashSink,
    private val extra: () -> Map<String, Any?> = { emptyMap() },
) : AnalyticsListener {

    override fun onNetworkEvent(event: NetworkEvent) {
        val error = event as? NetworkEvent.ErrorEvent
        eventLogger.add(
            LogstashEvent(
                eventType = if (error == null) "network" else "networkError",
                more = mapOf(
                    "rc.service.name" to event.serviceName,
                    "rc.service.event" to event.event,
                    "rc.service.url" to event.url,
                    "rc.service.responseCode" to event.responseCode,
                    "rc.service.responseTime" to event.responseTime,
                    "rc.service.errorBody" to error?.errorBody,
                ) + extra(),
            )
        )
    }
}
