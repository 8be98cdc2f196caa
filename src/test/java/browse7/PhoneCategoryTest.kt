package browse7

import android.view.View
import android.view.ViewGroup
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
 * J9 on the phone: a category link that MainActivity is started with opens the category page, which loads the category
 * from the stand-in and lists its header, its filters and its shows as cards.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aCategoryLinkListsTheCategorysShows() {
        // A category link opens the category destination with the category's type and key as its arguments.
        val main = StartSupport.startPhone(backend, "https://example.org/category/drama")

        // After the header and the filters rows, the category's two shows as cards.
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttCategoryFragment>().firstOrNull()
            val adapter = page?.view?.let(::firstList)?.adapter as? LineupAdapter
            adapter?.items?.map(CardItem::title) == listOf("Harbour Lights", "Night Shift")
        })
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
