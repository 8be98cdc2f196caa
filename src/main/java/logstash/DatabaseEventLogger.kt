/*
 * Converts each database event into a Logstash event named database.qos.dailyReport, carrying the
 * size under rc.database.size. It enqueues that event on the LogstashSender and then asks the
 * sender to send, returning the sender's result.
 */
package logstash

import app.database.DatabaseEventHandler
import app.logging3.LogstashSender
import com.syvetro.fx.logstash.database.models.DatabaseEvent
import com.syvetro.fx.logstash.models.LogstashEvent
import result.Result

class DatabaseEventLogger(private val logstashIntervalService: LogstashSender) : DatabaseEventHandler {
  override suspend fun handle(event: DatabaseEvent): Result<Boolean> {
    // The event is enqueued first so that the following sendEvent call can include it.
    logstashIntervalService.enqueueEvent(event.toLogstashEvent())
    return logstashIntervalService.sendEvent()
  }

  //////////////////////// Private ////////////////////////

  private fun DatabaseEvent.toLogstashEvent() = LogstashEvent(
    "database.qos.dailyReport",
    mapOf("rc.database.size" to size)
  )
}
