package account.service

import app.account.auth.AuthenticationService
import app.logging2.AnalyticsListener
import app.logging3.LogstashSink
import logstashlogging.DeviceIdProvider

/**
 * Hands each network event of the account services to Logstash ([eventLogger] keeps it until the
 * next upload), with the signed-in user's rcId.
 */
internal class ApiEventReporter(
    eventLogger: LogstashSink,
    authenticationService: AuthenticationService,
) : AnalyticsListener by DeviceIdProvider(eventLogger, { mapOf("rc.user.id" to authenticationService.getUser()?.rcId) })
