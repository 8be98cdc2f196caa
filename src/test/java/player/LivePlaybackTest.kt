package player

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import account.TvStart
import app.injection.App
import app.injection.AppComponent
import browse.Screen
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.live.LiveFragmentTv
import tv.tou.android.live.views.OttLiveFragment
import tv.tou.android.video.VideoFullscreenActivity

/**
 * Live playback: on the phone's live tab a tap on the free channel's card (on TV, the remote's centre key on the channel on now)
 * passes the live validator and opens the player, which plays the channel's live stream from the backend stand-in, the feed of the
 * region shown; a signed-out tap on the members' channel opens no player.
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

    /**
     * Taps the card (on TV, focuses it and presses the remote's centre key), opens the player it starts and gives the stream the
     * player plays once playback runs.
     */
    private fun play(main: Activity, graph: AppComponent, card: View): String {
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        if (main is MainActivityTv) card.requestFocus().also { TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER) } else card.performClick()
        assertTrue(StartSupport.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoFullscreenActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent).setup()
        assertTrue(states.toString(), StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })
        StartSupport.savePng(player.get(), File("target/player/live.png"))
        player.pause().stop().destroy()
        return graph.playerController.playlistService.getCurrentItem()?.playableMedia?.mediaUri.toString().substringAfterLast('/')
    }

    @Test
    fun aChannelCardTapPlaysTheLiveStream() {
        val main = StartSupport.startPhone(backend)
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.live
        val page = { StartSupport.shownFragments(main).filterIsInstance<OttLiveFragment>().firstOrNull()?.view }
        assertTrue(StartSupport.idleUntil { page()?.let { card(it, "Main channel") } != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Both regions have a "Main channel": the card under the region shown (East) plays the eastern feed, and once West
        // is picked, the card under it plays the western one.
        assertEquals("9001.m3u8", play(main, graph, card(page()!!, "Main channel")!!))
        assertTrue(Screen.tap(page()!!, "East"))
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.let { Screen.tap(it.window!!.decorView, "West") } == true })
        assertTrue(StartSupport.idleUntil { page()?.let { Screen.withText(it, "West") } != null })
        StartSupport.savePng(main, File("target/live/west.png"))
        assertEquals("9002.m3u8", play(main, graph, card(page()!!, "Main channel")!!))

        // Further down, the other channels: signed out, the members' channel opens no player.
        main.findViewById<RecyclerView>(R.id.recyclerView)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        assertTrue(StartSupport.idleUntil { card(page()!!, "News channel") != null })
        card(page()!!, "News channel")!!.performClick()
        StartSupport.idleUntil(2000) { false }
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    fun aTvChannelPlaysTheRegionPicked() {
        val tv = Screen.startTv(backend)
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { Screen.withText(tv.window.decorView, tv.getString(R.string.nav_live))?.requestFocus() == true })
        val page = { StartSupport.shownFragments(tv).filterIsInstance<LiveFragmentTv>().firstOrNull()?.view }
        val channel = { page()?.findViewById<TextView>(R.id.live_initial_focus)?.takeIf { it.isShown && it.text.startsWith("Main channel") } }
        assertTrue(StartSupport.idleUntil { channel() != null })
        // Down from the tab bar, the remote's focus is on the channel on now, above its region (East).
        TvStart.press(tv, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(StartSupport.idleUntil { channel()?.isFocused == true })
        StartSupport.savePng(tv, File("target/player/tv-live.png"))

        // Its centre key plays the eastern feed; West picked in the region choice, the channel shown plays the western one.
        assertEquals("9001.m3u8", play(tv, graph, channel()!!))
        TvStart.pressButton(tv, Screen.withText(page()!!, "East")!!)
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.let { Screen.withText(it.window!!.decorView, "West") } != null })
        val regions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val west = Screen.withText(regions, "West")!!
        regions.performItemClick(west, regions.getPositionForView(west), 0)
        assertTrue(StartSupport.idleUntil { page()?.let { Screen.withText(it, "West") } != null })
        assertEquals("9002.m3u8", play(tv, graph, channel()!!))
    }
}
