/*
 * Queues a debug event in the Logstash sender under the event's name and fields, then asks the
 * sender to upload its queue and returns that result.
 */
package logstash

import app.logging3.LogstashSender
import com.syvetro.fx.logstash.debug.models.DebugEvent
import com.syvetro.fx.logstash.models.LogstashEvent
import result.Result

class LogstashDebugEventService(private val logstashIntervalService: LogstashSender) {
  suspend fun send(event: DebugEvent): Result<Boolean> {
    logstashIntervalService.enqueueEvent(LogstashEvent(event.name, event.fields))
    return logstashIntervalService.sendEvent()
  }
}
