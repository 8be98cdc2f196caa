package show

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import browse.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.show.views.OttShowFragment

/**
 * On the phone: a show's link that MainActivity is started with opens the show page (destination `program`), whose
 * view model from the graph loads the show from the stand-in: its seasons row picks a season, an episode's opened
 * description shows no caption or described-video mark it lacks, its share button offers the show's link to other
 * apps, and a Premium show opens for a Member viewer.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShowPageTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aShowLinkOpensTheShowPage() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")

        assertTrue(StartSupport.idleUntil { page(main)?.let { StartSupport.shows(it, "Harbour Lights") } == true })
    }

    @Test
    fun theSeasonsRowPicksASeason() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        assertTrue(StartSupport.idleUntil { rowShowing(main, "Season 2") != null })

        Screen.tap(rowShowing(main, "Season 2")!!, "Season 2")

        assertTrue(StartSupport.idleUntil { rowShowing(main, "New Nets") != null })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEpisodeWithoutCaptionsShowsNoCaptionMarksWhenItsDescriptionOpens() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        assertTrue(StartSupport.idleUntil { rowShowing(main, "Anna comes home.") != null })

        assertTrue(Screen.tap(rowShowing(main, "Anna comes home.")!!, "Anna comes home."))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val row = rowShowing(main, "Anna comes home.")!!
        assertEquals(null, Screen.withText(row, "CC"))
        assertEquals(null, Screen.withText(row, "DV"))
        StartSupport.savePng(main, java.io.File("target/show/phone-show-description.png"))
    }

    @Test
    fun theShareButtonOffersTheShowsLink() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        assertTrue(StartSupport.idleUntil { page(main)?.let { Screen.withText(it, "Share") } != null })
        // The button ignores taps in the first second of the device's clock (DebouncedClickListener).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        Screen.tap(page(main)!!, "Share")

        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity() != null })
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("harbour-lights", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPremiumShowOpensForAMember() {
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend, "https://example.org/night-shift")

        assertTrue(StartSupport.idleUntil { page(main)?.let { StartSupport.shows(it, "Night Shift") } == true })
    }

    private fun page(main: MainActivity) = StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()?.view

    /** The show page's row that shows [text], scrolled to. */
    private fun rowShowing(main: MainActivity, text: String): android.view.View? {
        val list = page(main)?.let { Screen.find<RecyclerView>(it) } ?: return null
        return (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { row ->
            list.scrollToPosition(row)
            StartSupport.idleUntil(500) { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { Screen.withText(it, text) != null }
        }
    }
}
