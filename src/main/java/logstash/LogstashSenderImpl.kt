package logstash

import app.logging3.LogstashSender
import app.logging3.LogstashSink
import com.syvetro.fx.logstash.models.LogstashEvent
import result.Result

/**
 * Queues Logstash events and uploads them at most once per flush interval, unless forced.
 */
class LogstashSenderImpl(
    private val logstashService: LogstashSink,
    private val currentTimeProvider: () -> Long,
) : LogstashSender {

    private var flushIntervalMs = DEFAULT_FLUSH_INTERVAL_SECONDS * 1000
    private var lastFlushMs: Long? = null

    override suspend fun enqueueEvent(event: LogstashEvent) {
        logstashService.add(event)
    }

    /**
     * Success(false) when the interval since the last upload has not passed yet.
     */
    override suspend fun sendEvent(forceSend: Boolean): Result<Boolean> {
        val now = currentTimeProvider()
        val last = lastFlushMs
        if (!forceSend && last != null && now - last < flushIntervalMs) {
            return Result.success(false)
        }
        lastFlushMs = now
        return logstashService.flush()
    }

    /**
     * The interval is in seconds, as the upload interval preference stores it.
     */
    override fun setFlushInterval(flushInterval: Long) {
        flushIntervalMs = flushInterval * 1000
    }

    companion object {
        private const val DEFAULT_FLUSH_INTERVAL_SECONDS = 120L
    }
}
