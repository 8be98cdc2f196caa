package analytics

import start.StartSupport
import analytics.bus.AnalyticsEvent
import analytics.bus.EventListener
import analytics2.MediaAnalyticApi
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import browse.onStubBackend
import browse.serviceOn
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.gemanalyticslibrary.gem.analytics.lifecycle.GemAnalyticsAppLifecycleObserverImpl
import eventanalytics.MediaEvent
import eventbus.EventBusImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ottanalytics.OttAnalyticsEndpointRepository
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import player.playerOn
import prinenix.GemAnalyticsService

/**
 * The Gem media analytics of a playback: GemAnalyticsService fetches the episode's analytics from the backend
 * stand-in and posts its session on the event bus as the program's PlayerController plays it; the app leaving the
 * foreground closes the session once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GemMediaAnalyticsTest {

    @Test
    fun playedEpisodePostsItsGemSession() = onStubBackend { base ->
        val events = CopyOnWriteArrayList<MediaEvent>()
        val bus = EventBusImpl().apply {
            addProcessor(object : EventListener<AnalyticsEvent> {
                override fun track(event: AnalyticsEvent) { if (event is MediaEvent) events += event }
            })
        }
        val appLifecycle = GemAnalyticsAppLifecycleObserverImpl()
        val service = GemAnalyticsService(
            bus, OttAnalyticsEndpointRepository(serviceOn(base, MediaAnalyticApi::class.java), Dispatchers.IO),
            Dispatchers.IO, Dispatchers.Main, appLifecycle,
        )
        val controller = playerOn(base)
        val states = mutableListOf<PlayerControllerState>()
        controller.eventsService.addPlayerStateListener("test") { states += it }

        service.getOTTAnalyticsCmsForVod("1011", controller)
        val episode = OttMediaInfo("1011", "toutv", StreamTech.HlsTech(), title = "The Return", mediaType = StreamType.VOD, tier = "Standard")
        controller.sendRequest(MediaRequest(PlaylistInfo(listOf(episode))))
        runUntil { PlayerControllerState.PLAYING_CONTENT in states }
        // The analytics may arrive after playback started: play again until the session's adapter hears it.
        runUntil { events.isNotEmpty() || controller.pause().let { controller.play(); false } }

        assertEquals(listOf(MediaEvent.Type.SESSION_START, MediaEvent.Type.DAL_PLAYED), events.take(2).map { it.type })
        val item = events.first().item
        assertEquals("1011", item.getId())
        assertEquals("Harbour Lights", item.seriesTitle())
        assertEquals(false, item.isLive())

        repeat(2) { appLifecycle.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_PAUSE) }
        assertEquals(MediaEvent.Type.SESSION_COMPLETE, events.last().type)
        assertEquals(1, events.count { it.type == MediaEvent.Type.SESSION_COMPLETE })
    }

    /** Runs the main looper, moving the clock on, until [done] holds, for at most 10 s. */
    private fun runUntil(done: () -> Boolean) {
        assertTrue("timed out", StartSupport.runFor(10_000, done))
    }
}
