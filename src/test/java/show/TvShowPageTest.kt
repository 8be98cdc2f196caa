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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.show.ShowFragmentTv

/**
 * J15 on TV: a show card of the home tab opens the TV show page (the TV graph's show route), which shows the show's
 * title and one row per season with its episodes.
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
    }
}
