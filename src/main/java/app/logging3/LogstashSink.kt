/*
 * Contract with suspending send and flush returning Result<Boolean>, plus a non-suspending add.
 */
package app.logging3

import com.syvetro.fx.logstash.models.LogstashEvent
import result.Result

interface LogstashSink {

    suspend fun send(event: LogstashEvent): Result<Boolean>
    fun add(event: LogstashEvent)
    suspend fun flush(): Result<Boolean>
}
