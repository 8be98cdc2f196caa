package account.service

import app.account.auth.AuthenticationService
import app.logging2.AnalyticsListener
import app.logging3.LogstashSink
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import com.syvetro.fx.logstash.models.LogstashEvent

/**
 * Hands each network event of the account services to Logstash ([eventLogger] keeps it until the
 * next upload), with the signed-in user's rcId.
 */
internal class ApiEventReporter(
    private val eventLogger: LogstashSink,
    private val authenticationService: AuthenticationService,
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
                    "rc.user.id" to authenticationService.getUser()?.rcId,
                ),
            )
        )
    }
}
