/*
 * Queues LogstashEvents and sends them, with an optional force flag and a settable flush interval.
 */
package app.logging3

import com.syvetro.fx.logstash.models.LogstashEvent
import result.Result

interface LogstashSender {

    suspend fun enqueueEvent(event: LogstashEvent)
    suspend fun sendEvent(forceSend: Boolean = false): Result<Boolean>
    fun setFlushInterval(flushInterval: Long)
}
