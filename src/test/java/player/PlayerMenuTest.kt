/*
 * Starts the phone app on a show link against the stub backend, taps the selected episode, opens
 * the player and waits for PLAYING_CONTENT through a state listener on the graph's player
 * controller. It then taps the video to bring back the controls and opens the skin's Settings.
 * There it checks the menu rows, turns captions on and watches the player's text track selection.
 * Finally it opens the quality list to check its marks and closes the menu with a tap.
 */
package player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.media3.common.C
import androidx.test.core.app.ApplicationProvider
import app.binding.VideoPlayerLayoutBinding
import app.injection.App
import app.injection.AppComponent
import browse.Screen
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.skins.views.PlayerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * The phone player's menu, from the launcher: the skin's Settings opens the player menu, whose rows
 * follow what the stream offers (its English captions; one rendition, so only the automatic quality); turning captions on
 * selects the stream's caption track.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerMenuTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun settingsListWhatTheStreamOffers() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = app.generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        // Added before the tap on the episode so that the first states of playback are not missed.
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        StartSupport.tapSelectedEpisode(main)
        val player = StartSupport.openPlayer(main).get()
        val screen = player.window.decorView
        val exoPlayer = Screen.find<PlayerView>(screen)!!.player!!
        // runFor runs the looper and moves the clock on for up to 15 s; on timeout, the states
        // seen go into the message.
        assertTrue(states.toString(), StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })

        // The controls have hidden since playback started: a tap on the video shows them.
        val video = Screen.find<PlayerView>(screen)!!
        // Both events have downTime now and eventTime now + 50, at the view's centre: a down
        // followed by an up makes one tap.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, it, video.width / 2f, video.height / 2f, 0))
        }
        StartSupport.runFor(500)
        assertTrue(Screen.tap(screen, "Settings"))
        // On timeout, the message lists the texts shown, which tells which screen was reached.
        assertTrue(Screen.all(screen).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text }.toString(),
            StartSupport.runFor(3_000) { Screen.withText(screen, "Captions") != null })
        listOf("Video quality", "Described video", "Autoplay next episode", "Fit to screen").forEach {
            assertTrue(it, Screen.withText(screen, it) != null)
        }
        StartSupport.savePng(player, File("target/player/menu.png"))
        val captions = Screen.withText(screen, "Captions") as SwitchMaterial
        assertTrue(captions.isEnabled)
        // No text track is selected beforehand, so a selection afterwards comes from the switch.
        assertFalse(exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT))
        captions.performClick()
        assertTrue(StartSupport.runFor(5_000) { exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) })

        // The quality list: the stream has one rendition, so only the automatic quality is offered (its mark shows).
        assertTrue(Screen.tap(screen, "Video quality"))
        assertTrue(StartSupport.runFor(3_000) { Screen.withText(screen, "Adjusts to your connection") != null })
        // Returns the visibility of the first ImageView under the option's parent view.
        fun mark(option: String) = Screen.find<ImageView>(Screen.withText(screen, option)!!.parent as View)!!.visibility
        assertEquals(View.VISIBLE, mark("Automatic"))
        assertEquals(View.GONE, mark("High"))
        // A tap beside the menu closes it.
        DataBindingUtil.findBinding<VideoPlayerLayoutBinding>(player.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
            .playerHost.coordinatorLayout.getChildAt(5).performClick()
        // The menu counts as closed once the quality list's subtitle is gone, within 3 s.
        assertTrue(StartSupport.runFor(3_000) { Screen.withText(screen, "Adjusts to your connection") == null })
    }
}
