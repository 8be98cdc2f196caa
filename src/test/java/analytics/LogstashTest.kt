package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvetro.fx.logstash.database.models.DatabaseEvent
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import com.syvetro.fx.logstash.models.LogstashAction
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import logcat.LogcatLogger
import logstash.DatabaseEventLogger
import logstash.EventBufferImpl
import logstash.LogstashApiServiceBuilder
import logstash.LogstashSenderImpl
import logstash.LogstashSinkImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import stubbackend.StubBackend

/**
 * J6 (Logstash): the database report that App hands to DatabaseEventLogger goes through
 * LogstashSender and LogstashSink to the settings' Logstash endpoint, stamped with the device and
 * session fields, at most once per upload interval; entries not sent yet stay buffered for the next upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogstashTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun databaseReportReachesTheLogstashEndpoint() = runBlocking {
        val base = backend.start()
        val api = LogstashApiServiceBuilder(OkHttpClient())
        val info = DefaultLogstashInfo(
            "ua", "15", "1.0", "app", "LOCAL", true, false, false, false, "robolectric", "2024-01-01T00:00:00Z",
            "device-1", "phone", "session-1", "RC-42", action = LogstashAction("home", listOf("home")),
        )
        val sink = LogstashSinkImpl({ info }, api, EventBufferImpl(ApplicationProvider.getApplicationContext()), LogcatLogger())
        var now = 0L
        val logger = DatabaseEventLogger(LogstashSenderImpl(sink) { now })

        // Before the settings give the endpoint, the report stays in the buffer.
        assertTrue(logger.handle(DatabaseEvent(1024)) is Result.Failure)
        assertTrue(backend.logstashEntries.isEmpty())

        // What LogstashInitializerService does with the settings' endpointLogstash ("{base}logstash/").
        api.updateTimeout(base + "logstash/", 30)
        now += 60_000
        assertEquals(Result.success(false), logger.handle(DatabaseEvent(2048)))
        assertTrue(backend.logstashEntries.isEmpty())
        // Once the two-minute interval has passed, the buffered reports go up together.
        now += 60_000
        assertEquals(Result.success(true), logger.handle(DatabaseEvent(4096)))

        val sent = backend.logstashEntries.map { entry -> entry.mapValues { (it.value as? JsonPrimitive)?.content } }
        assertEquals(listOf("1024", "2048", "4096"), sent.map { it["rc.database.size"] })
        assertTrue(sent.all { it["rc.event.type"] == "database.qos.dailyReport" && it["rc.session.id"] == "session-1" })
        assertEquals("rc-42", sent[0]["rc.user.rcId"])
    }
}
