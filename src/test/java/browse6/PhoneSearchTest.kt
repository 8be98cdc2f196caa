package browse6

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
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
 * J14 on the phone: the search link that MainActivity is started with opens the search page; a term typed in it is searched
 * on the stand-in (after the page's debounce) and its results are listed, each row described by its title.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneSearchTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aTermListsTheMatchingShows() {
        // The search link opens the search destination.
        val main = StartSupport.startPhone(backend, "https://example.org/search-url")
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttSearchFragment } })
        val page = StartSupport.shownFragments(main).filterIsInstance<OttSearchFragment>().first()

        find<SearchView>(page.requireView())!!.setQuery("harbour", false)
        // The page searches once the term has rested for its debounce (500 ms of the main looper's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertTrue(StartSupport.idleUntil {
            val list = find<RecyclerView>(page.requireView())
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.let { described(it, "Harbour Lights") }
        })
    }

    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun described(view: View, text: String): Boolean = all(view).any { it.contentDescription?.toString() == text }
}
