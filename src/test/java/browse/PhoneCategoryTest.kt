package browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lineup.CardItem
import ott.android.component.shared.views.lineup.LineupAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.category.views.OttCategoryFragment

/**
 * On the phone: a category link that MainActivity is started with opens the category page, which loads the category
 * from the stand-in and lists its header, its filters and its shows as cards; a filter narrows the shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aCategoryLinkListsItsShowsAndAFilterNarrowsThem() {
        // A category link opens the category destination with the category's type and key as its arguments.
        val main = StartSupport.startPhone(backend, "https://example.org/category/drama")

        // After the header and the filters rows, the category's two shows as cards.
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttCategoryFragment>().firstOrNull()
            val adapter = page?.view?.let(::firstList)?.adapter as? LineupAdapter
            adapter?.items?.map(CardItem::title) == listOf("Harbour Lights", "Night Shift")
        })

        // The filters row's "For adults" narrows the page to the category's shows for adults.
        val page = StartSupport.shownFragments(main).filterIsInstance<OttCategoryFragment>().first()
        withText(page.requireView(), "For adults")!!.performClick()
        assertTrue(StartSupport.idleUntil {
            (page.view?.let(::firstList)?.adapter as? LineupAdapter)?.items?.map(CardItem::title) == listOf("Night Shift")
        })
    }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
