/*
 * Plays one episode through the app's player controller with a Logstash listener attached, then
 * pushes the queued events to the stub backend and checks what arrived. The sender's clock is
 * fixed, so the test uploads by forcing sends in a polling loop until the stop event lands. It
 * then keeps only the player.qos entries and checks their order, media id, format, session id and
 * success flag, and finally that the store is empty.
 */
package analytics

import androidx.test.core.app.ApplicationProvider
import app.di.VideoModule
import app.injection.App
import app.injection.AppComponent
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import com.syvetro.fx.logstash.models.LogstashAction
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlaylistInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import logcat.LogcatLogger
import logstash.EventBufferImpl
import logstash.LogstashApiServiceBuilder
import logstash.LogstashSenderImpl
import logstash.LogstashSinkImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import result.Result
import start.StartSupport

/**
 * Logstash during the playback of an episode: the video module's Logstash listener (createHistoryAnalytics: LogstashEventMapper over
 * BaseEventMapper) on the graph's player turns one playback of an episode into the session's player events, queued
 * through the Logstash service to the sender; the event store keeps the session only until its stop.
 */
@RunWith(RobolectricTestRunner::class)
class LogstashPlaybackTest {

    @Test
    fun playbackSendsItsPlayerEvents() {
        // Selected first so the finally block can shut the stub backend down whatever fails after
        // it.
        val backend = StartSupport.selectStubBackend()
        try {
            val app = ApplicationProvider.getApplicationContext<App>()
            val graph = app.generatedComponent() as AppComponent
            val api = LogstashApiServiceBuilder(OkHttpClient())
            // The sink needs this endpoint before it can deliver; it is the selected environment's
            // feed base URL with the logstash/ path.
            api.updateTimeout("${graph.environmentRepository.selectedEnvironment.feedBaseUrl}logstash/", 30)
            val info = DefaultLogstashInfo(
                "ua", "15", "1.0", "app", "LOCAL", true, false, false, false, "robolectric", "2024-01-01T00:00:00Z",
                "device-1", "phone", "session-1", "RC-42", action = LogstashAction("video", listOf("video")),
            )
            // The clock lambda always returns 0, so the upload interval never elapses here; every
            // upload in this test comes from the forced sends below.
            val sender = LogstashSenderImpl(LogstashSinkImpl({ info }, api, EventBufferImpl(app), LogcatLogger())) { 0L }
            val module = VideoModule()
            // Kept in a local so the last assertion can check that the stopped session was removed
            // from it.
            val store = module.createUnfinishedSessionRepository(app)
            graph.playerController.eventsService.addPlayerListener("VideoModule_logstash", module.createHistoryAnalytics(
                graph.videoPlayerProvider, graph.navigationHistory, module.createLogstashInterval(store, sender),
                graph.networkMonitor, graph.logger, graph.appStateService,
            ))
            // Records every state the controller reports, in order; both the wait and the
            // assertion after it scan this list.
            val states = mutableListOf<PlayerControllerState>()
            graph.playerController.eventsService.addPlayerStateListener("test") { states += it }

            val episode = OttMediaInfo("1011", "toutv", StreamTech.HlsTech(), title = "The Return", mediaType = StreamType.VOD, tier = "Standard")
            graph.playerController.sendRequest(MediaRequest(PlaylistInfo(listOf(episode))))
            // Waits up to 15 000 ms or until content plays; the assertion that follows repeats the
            // check and prints the states seen if content never played.
            StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states }
            assertTrue(states.toString(), PlayerControllerState.PLAYING_CONTENT in states)
            graph.playerController.stop(false)

            // Re-reads the backend's entries on each call and maps every field to its primitive
            // content, so a nested JSON value becomes null.
            val sent = { backend.logstashEntries.map { entry -> entry.mapValues { (it.value as? JsonPrimitive)?.content } } }
            assertTrue(StartSupport.idleUntil(10_000) {
                // Forced on each poll because the fixed clock never opens the interval; polling
                // stops once a mediaStopped entry arrives or after 10 000 ms.
                runBlocking { sender.sendEvent(forceSend = true) }
                sent().any { it["rc.event.type"] == "player.qos.mediaStopped" }
            })
            // The player's entries (the sink's buffer also carries the app's own reports).
            val events = sent().filter { it["rc.event.type"].orEmpty().startsWith("player.qos.") }
            // Exactly these four events in this order, so a missing, repeated or reordered player
            // event fails.
            assertEquals(
                listOf("player.qos.mediaRequested", "player.qos.mediaPrepared", "player.qos.mediaStarted", "player.qos.mediaStopped"),
                events.map { it["rc.event.type"] },
            )
            assertTrue(events.toString(), events.all { it["rc.media.id"] == "1011" })
            assertEquals("hls", events.last()["rc.media.format"])
            // A set of the session ids with size 1 shows all four events share one playback
            // session.
            assertEquals(1, events.map { it["rc.media.session.id"] }.toSet().size)
            assertEquals("true", events.last()["rc.media.isSuccess"])
            // The stopped session is no longer kept for the next start.
            assertEquals(Result.Success(emptyList<Any>()), store.events)
        } finally {
            backend.shutdown()
        }
    }
}
