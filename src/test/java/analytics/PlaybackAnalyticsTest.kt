package analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.injection.App
import app.injection.AppComponent
import com.syvetro.fx.player.controller.models.PlayerControllerState
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * Playing an episode from the phone's show page asks for that episode's media analytics, and once the viewer leaves the
 * app the player's Logstash events of the episode are uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlaybackAnalyticsTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun playingAnEpisodeSendsItsEvents() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The device's WorkManager, with the app's configuration; the run meets its constraints as a connected device would.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val shell = StartSupport.startPhoneController(backend, "https://example.org/harbour-lights")
        val main = shell.get()
        val graph = app.generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        StartSupport.tapSelectedEpisode(main)
        val player = StartSupport.openPlayer(main)
        assertTrue(states.toString(), StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })
        StartSupport.runFor(3_000)
        player.pause().stop().destroy()
        assertTrue(backend.mediaAnalyticsAsked.contains("1011"))

        // The viewer leaves the app. Robolectric starts no androidx.startup provider, so the host reports the process
        // going to the foreground and then the background, as a device's process lifecycle does.
        shell.pause().stop()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_START)
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        val upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("logstashUploadWork").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(upload.id)
        assertTrue(StartSupport.runFor(5_000) {
            backend.logstashEntries.any {
                it["rc.event.type"]?.jsonPrimitive?.content == "player.qos.mediaStarted" && it["rc.media.id"]?.jsonPrimitive?.content == "1011"
            }
        })
    }
}
