package logstash

import app.logging2.Logger
import app.logging3.EventBuffer
import app.logging3.LogstashSink
import app.network.services.ServiceProvider
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import com.syvetro.fx.logstash.models.Event
import com.syvetro.fx.logstash.models.LogstashEvent
import com.syvetro.fx.logstash.models.filterEmptyValues
import licensing.LicenseApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import result.Result

/**
 * Stamps each Logstash event with the device and session fields, keeps it in the buffer, and
 * posts the buffered entries to the Logstash endpoint as one JSON array.
 */
internal class LogstashSinkImpl(
    private val defaultLogstashInfoProvider: () -> DefaultLogstashInfo,
    private val apiService: ServiceProvider<LicenseApi>,
    private val eventBuffer: EventBuffer,
    private val logger: Logger,
) : LogstashSink {

    override suspend fun send(event: LogstashEvent): Result<Boolean> {
        add(event)
        return flush()
    }

    override fun add(event: LogstashEvent) {
        eventBuffer.add(event.toEvent())
    }

    /**
     * Success(false) when nothing was buffered. The sent entries leave the buffer only when the
     * endpoint accepted them; on a failure they stay for the next flush.
     */
    override suspend fun flush(): Result<Boolean> {
        val events = eventBuffer.getEvents()
        if (events.isEmpty()) return Result.success(false)
        return try {
            val body = JSONArray(events.map { JSONObject(it.json) }).toString()
                .toRequestBody(JSON_MEDIA_TYPE)
            val response = apiService.fetchService().postLicenseRequest(body)
            if (response.isSuccessful) {
                eventBuffer.trim(eventBuffer.getSize() - events.size)
                Result.success(true)
            } else {
                Result.failure(IllegalStateException("Logstash upload failed: HTTP ${response.code()}"))
            }
        } catch (exception: Exception) {
            logger.log(LogLevel.WARN, TAG, "Logstash upload failed", exception)
            Result.failure(exception)
        }
    }

    private fun LogstashEvent.toEvent(): Event {
        val fields = defaultLogstashInfoProvider().toMap() + ("rc.event.type" to eventType) + more.filterEmptyValues()
        return Event(JSONObject(fields).toString())
    }

    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", LogstashSinkImpl::class.java.simpleName)
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
