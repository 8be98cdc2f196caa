package player

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.injection.App
import app.injection.AppComponent
import com.syvetro.fx.player.controller.models.PlayerControllerState
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * Playback and its progress sync: a signed-in viewer plays the selected episode from the show page; the player's progress ticks follow the
 * stream (read on the player's own thread), and the position reached is saved on the device when the viewer leaves the player;
 * what the backend could not be sent then, the program's PlaybackStatusWorker sends once the device's network is there, and the
 * backend stand-in's my views lists the episode at that position.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaybackStatusTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /** The viewer's views (continue watching) on the backend stand-in: each episode's id and the position saved, in seconds. */
    private fun myViews(graph: AppComponent): Map<String, Int> {
        val views = OkHttpClient().newCall(Request.Builder().url(graph.environmentRepository.selectedEnvironment.feedBaseUrl + "profiling/v2/gem/myviews")
            .header("Authorization", "Bearer access-1").build()).execute().body.string().ifEmpty { return emptyMap() }
        return Json.parseToJsonElement(views).jsonObject.getValue("items").jsonArray.associate {
            it.jsonObject.getValue("formattedIdMedia").jsonPrimitive.content to
                it.jsonObject.getValue("completionStatus").jsonObject.getValue("seekTimeInSeconds").jsonPrimitive.int
        }
    }

    @Test
    fun watchedEpisodeIsListedInMyViewsAtItsPosition() {
        val app = ApplicationProvider.getApplicationContext<App>()
        account.ReturningViewer.store(app)
        // The device's WorkManager, with the app's configuration: the run meets its constraints as a device going online would.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // The process start's androidx.startup provider (the manifest's), which the host doesn't create: the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = app.generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        StartSupport.tapSelectedEpisode(main)

        val player = StartSupport.openPlayer(main)
        assertTrue(states.toString(), StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })
        graph.playerController.seekTo(600_000)
        StartSupport.runFor(5_000)
        StartSupport.savePng(player.get(), File("target/player/playing.png"))
        // The viewer leaves the player while the backend can't be reached: the position reached stays saved on the device.
        backend.available = false
        player.pause().stop().destroy()
        StartSupport.runFor(3_000)
        backend.available = true
        assertEquals(emptyMap<String, Int>(), myViews(graph))
        // The program's sync waits in WorkManager for the device's network; once the network is there, its PlaybackStatusWorker
        // sends the saved position, which my views lists.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("playbackStatusWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        assertEquals(NetworkType.CONNECTED, sync.constraints.requiredNetworkType)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        assertTrue(StartSupport.runFor(5_000) { WorkManager.getInstance(app).getWorkInfoById(sync.id).get()?.state == WorkInfo.State.SUCCEEDED })
        val seconds = myViews(graph).getValue("1011")
        assertTrue("$seconds", seconds in 600..620)
    }
}
