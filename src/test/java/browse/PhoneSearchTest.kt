package browse

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ca.cbc.android.cbctv.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import java.time.Duration
import stubbackend.StubBackend
import tv.tou.android.shared.search.views.OttSearchFragment

/**
 * On the phone: the toolbar's search icon opens the search page; a term that matches nothing shows the page's
 * no-results title, and a term that matches lists the stand-in's results, each row described by its title; a search
 * that fails (the catalogue unreachable) hides the list and shows the page's error state with its message.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneSearchTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSearchIconSearchesTheCatalogue() {
        val main = StartSupport.startPhone(backend)
        main.findViewById<View>(R.id.searchIcon)!!.performClick()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttSearchFragment } })
        val page = StartSupport.shownFragments(main).filterIsInstance<OttSearchFragment>().first().requireView()
        val box = Screen.find<SearchView>(page)!!

        // The page searches once the term has rested for its debounce (500 ms of the main looper's clock).
        box.setQuery("zzzz", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(StartSupport.idleUntil { Screen.withText(page, main.getString(R.string.search_no_results)) != null })

        box.setQuery("harbour", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(StartSupport.idleUntil {
            val list = Screen.find<RecyclerView>(page)!!
            list.isShown && Screen.withText(list, "Harbour Lights") != null &&
                Screen.withText(page, main.getString(R.string.search_no_results)) == null
        })

        backend.shutdown()
        box.setQuery("night", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(StartSupport.idleUntil {
            Screen.withText(page, main.getString(R.string.search_error_message)) != null && !Screen.find<RecyclerView>(page)!!.isShown
        })
    }
}
