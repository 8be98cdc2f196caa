package show

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.Autopilot
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.injection.App
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.show.ContentPaidFragmentTv
import tv.tou.android.show.ShowContentFragmentTv
import tv.tou.android.show.ShowFragmentTv
import tv.tou.android.show.ShowMoreFragmentTv
import tv.tou.android.video.VideoActivityTv

/**
 * On TV: a show card of the home tab opens the TV show page (the TV graph's show route) with the show's title and
 * one row per season with its episodes; another season's row lists its own; more info opens the more-info page; an
 * episode plays in the TV player; a Premium show's episode, for a viewer without that tier, opens the paid content page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvShowPageTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /** The view showing [text], or the nearest clickable view around it when [clickable]. */
    private fun find(view: View, text: String, clickable: Boolean = false): View? {
        val found = when (view) {
            is TextView -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
        return if (clickable) generateSequence(found) { it.parent as? View }.firstOrNull { it.isClickable } else found
    }

    @Test
    fun aShowCardOpensTheTvShowPage() {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        val tv = Robolectric.buildActivity(MainActivityTv::class.java).setup().get()
        assertTrue(StartSupport.idleUntil { find(tv.window.decorView, "Harbour Lights", clickable = true) != null })

        find(tv.window.decorView, "Harbour Lights", clickable = true)!!.performClick()

        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(tv).filterIsInstance<ShowFragmentTv>().firstOrNull()?.view
            page != null && listOf("Harbour Lights", "Season 1", "The Return", "Low Tide", "Season 2").all { find(page, it) != null }
        })
        StartSupport.savePng(tv, File("target/tvshow/show-page.png"))
        fun page() = StartSupport.shownFragments(tv).filterIsInstance<ShowFragmentTv>().first().requireView()

        // Another season: its row lists its episodes.
        find(page(), "Season 2")!!.requestFocus()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<ShowContentFragmentTv>()
                .any { it.arguments?.getString("season_key") == "s2" && it.view?.let { v -> find(v, "New Nets") } != null }
        })

        // More info opens the show's more-info page.
        find(page(), "More info", clickable = true)!!.performClick()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<ShowMoreFragmentTv>().firstOrNull()?.view
                ?.let { find(it, "A fishing town keeps its secrets.") } != null
        })
        StartSupport.savePng(tv, File("target/tvshow/show-more.png"))
        tv.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is ShowFragmentTv } })

        // An episode plays in the TV player.
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        find(page(), "The Return", clickable = true)!!.performClick()
        assertTrue(StartSupport.idleUntil {
            app.peekNextStartedActivity()?.component?.className == VideoActivityTv::class.java.name
        })
        val player = app.nextStartedActivity
        assertTrue(player.getStringExtra("vod_program_key") == "harbour-lights")
        // The player plays the episode's stream with its controls shown.
        val video = Robolectric.buildActivity(VideoActivityTv::class.java, player).setup().get()
        assertTrue(StartSupport.runFor(20_000) { video.playerController.isPlaying() && video.videoControlsFragment.isControlsOverlayVisible })
        // An on-demand episode shows no live controls, nor the auto-chaining panel while it plays.
        assertTrue(listOf(R.id.cl_live_playback_control, R.id.velda_tec_layout).none { video.findViewById<View>(it)!!.isShown })
        StartSupport.savePng(video, File("target/tvshow/player.png"))

        // A Premium show's episode, for a viewer without that tier, opens the paid content page.
        tv.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartSupport.idleUntil { find(tv.window.decorView, "Night Shift", clickable = true) != null })
        find(tv.window.decorView, "Night Shift", clickable = true)!!.performClick()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<ShowFragmentTv>().firstOrNull()?.view?.let { find(it, "Triage", clickable = true) } != null
        })
        find(page(), "Triage", clickable = true)!!.performClick()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<ContentPaidFragmentTv>().firstOrNull()?.view
                ?.let { StartSupport.shows(it, "Triage " + tv.getString(R.string.content_paid_message)) } == true
        })
        StartSupport.savePng(tv, File("target/tvshow/content-paid.png"))
    }
}
