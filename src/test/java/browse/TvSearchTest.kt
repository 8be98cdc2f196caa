package browse

import androidx.leanback.widget.SearchEditText
import tv.tou.android.shared.search.views.SearchFragmentTv
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * On TV: the search link opens the TV search page; a term typed in its search bar lists the stand-in's results as
 * cards with their titles.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSearchTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aTermListsTheMatchingShows() {
        val activity = Screen.startTv(backend, "https://example.org/search-url")
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(activity).any { it is SearchFragmentTv } })

        Screen.find<SearchEditText>(activity.window.decorView)!!.setText("harbour")

        assertTrue(StartSupport.idleUntil { Screen.withText(activity.window.decorView, "Harbour Lights") != null })
    }
}
