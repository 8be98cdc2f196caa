package player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvetro.fx.player.controller.models.PlayerControllerState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.live.views.OttLiveFragment
import tv.tou.android.video.VideoFullscreenActivity

/**
 * Live playback: on the phone's live tab a tap on the free channel's card passes the live validator and opens the player, which plays
 * the channel's live stream from the backend stand-in; a signed-out tap on the members' channel opens no player.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivePlaybackTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    private fun card(view: View, title: String): View? = when {
        view.hasOnClickListeners() && StartSupport.shows(view, title) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it), title) }
        else -> null
    }

    @Test
    fun aChannelCardTapPlaysTheLiveStream() {
        val main = StartSupport.startPhone(backend)
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.live
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<OttLiveFragment>().firstOrNull()?.view?.let { card(it, "News channel") } != null
        })
        val page = StartSupport.shownFragments(main).filterIsInstance<OttLiveFragment>().first().view!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        card(page, "News channel")!!.performClick()
        StartSupport.idleUntil(2000) { false }
        assertNull(shadowOf(main).peekNextStartedActivity())

        card(page, "Main channel")!!.performClick()
        assertTrue(StartSupport.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoFullscreenActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent).setup().get()
        StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states }
        assertTrue(states.toString(), PlayerControllerState.PLAYING_CONTENT in states)
        val played = graph.playerController.playlistService.getCurrentItem()?.playableMedia?.mediaUri.toString()
        assertTrue(played, Regex(".*/ott/media/stream/900[12]\\.m3u8").matches(played))
        StartSupport.savePng(player, File("target/player/live.png"))
    }
}
