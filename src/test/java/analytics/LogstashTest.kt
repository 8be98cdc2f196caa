package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.playerevents.DatabaseEventStore
import com.syvetro.fx.logstash.database.models.DatabaseEvent
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import com.syvetro.fx.logstash.models.LogstashAction
import com.syvetro.fx.logstash.player.models.AdsContext
import com.syvetro.fx.logstash.player.models.LogstashMediaInfo
import com.syvetro.fx.logstash.player.models.MediaType
import com.syvetro.fx.logstash.player.models.PlayerEvent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import logcat.LogcatLogger
import logstash.DatabaseEventLogger
import logstash.EventBufferImpl
import logstash.LogstashApiServiceBuilder
import logstash.LogstashDatabaseHelper
import logstash.LogstashSenderImpl
import logstash.LogstashServiceImpl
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
 * Logstash: the database report that App hands to DatabaseEventLogger goes through
 * LogstashSender and LogstashSink to the settings' Logstash endpoint, stamped with the device and
 * session fields, at most once per upload interval; entries not sent yet stay buffered for the next upload.
 * A playback session kept by DatabaseEventStore goes up as its stop through LogstashServiceImpl.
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

        // A playback whose stop was never sent is kept by the event store and sent at the next start.
        val store = DatabaseEventStore(LogstashDatabaseHelper(ApplicationProvider.getApplicationContext()).database)
        store.add(PlayerEvent.MediaRequested(LogstashMediaInfo(
            "media-7", "key-7", MediaType.HLS, true, false, true, "RC", AdsContext.IMA, "player-1", null,
        )))
        LogstashServiceImpl(LogstashSenderImpl(sink) { now }, store).sendPendingEvents()
        val stopped = backend.logstashEntries.last().mapValues { (it.value as? JsonPrimitive)?.content }
        assertEquals(
            listOf("player.qos.mediaStopped", "media-7", "hls", "ima", "false"),
            listOf("rc.event.type", "rc.media.id", "rc.media.format", "rc.context.ad.type", "rc.media.isSuccess").map { stopped[it] },
        )
    }
}
