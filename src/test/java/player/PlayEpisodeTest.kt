package player

import start.StartSupport
import android.app.Application
import app.error.message.errorAction
import app.player.events.PlayerListener
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType
import java.util.Collections
import java.util.concurrent.TimeUnit
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.core.ErrorAction2
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import stubbackend.StubBackend

/**
 * Playing an episode: the program's PlayerController asks for the episode, its content provider
 * has the media validated by the backend stand-in, and the validated stream plays, as the
 * controller's own state listener sees it; a validation answered later than the client reads
 * offers a retry, and an analytics listener that fails leaves the others notified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayEpisodeTest {

    @Test
    fun validatedEpisodePlays() {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val controller = playerOn(base)
            val states = mutableListOf<PlayerControllerState>()
            controller.eventsService.addPlayerStateListener("test") { states += it }

            controller.sendRequest(MediaRequest(PlaylistInfo(listOf(episode))))
            runUntil { PlayerControllerState.PLAYING_CONTENT in states }
            val started = controller.getCurrentPosition()
            runUntil { controller.getCurrentPosition() >= started + 500 }

            assertEquals(listOf(PlayerControllerState.MEDIA_LIST_REQUESTED), states.take(1))
            assertTrue(states.toString(), PlayerControllerState.MEDIA_PLAYABLE in states)
            assertEquals("${base}media/stream/1011.m3u8", controller.playlistService.getCurrentItem()?.playableMedia?.mediaUri.toString())
            assertTrue(controller.isPlaying())
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun validationReadTimeoutOffersRetry() {
        // The validation service answers later than the client waits to read.
        val server = MockWebServer()
        server.enqueue(MockResponse.Builder().headersDelay(2, TimeUnit.SECONDS).build())
        server.start()
        try {
            val controller = playerOn(server.url("/").toString(), OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build())
            val errors = Collections.synchronizedList(mutableListOf<PlayerException>())
            controller.eventsService.addErrorListener("test") { errors += it }

            controller.sendRequest(MediaRequest(PlaylistInfo(listOf(episode))))
            runUntil { errors.isNotEmpty() }

            assertEquals(errors.toString(), ErrorAction2.RETRY_BUTTON, errors.first().errorAction())
        } finally {
            server.close()
        }
    }

    @Test
    fun failingTrackListenerLeavesTheOthersNotified() {
        val controller = playerOn("http://localhost/")
        // Two analytics listeners that fail on the playing track: each one still hears it.
        val heard = mutableSetOf<String>()
        listOf("first", "second").forEach { key ->
            controller.eventsService.addPlayerListener(key, object : PlayerListener {
                override fun onPlayingTrackChanged(track: Track) { heard += key; error("$key failed") }
            })
        }

        controller.analytics.notifyPlayingTrackChanged(
            Track("v1", TrackType.VIDEO, "fr", null, 800_000, Track.ExoPlayerTrackIdentifier(0, 0, 1, 0)),
        )

        assertEquals(setOf("first", "second"), heard)
    }

    private val episode = OttMediaInfo("1011", "toutv", StreamTech.HlsTech(), title = "The Return", mediaType = StreamType.VOD, tier = "Standard")

    /** Runs the main looper, moving the clock on, until [done] holds, for at most 10 s. */
    private fun runUntil(done: () -> Boolean) {
        assertTrue("timed out", StartSupport.runFor(10_000, done))
    }
}
