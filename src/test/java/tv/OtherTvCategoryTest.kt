/*
 * Both tests build a plain host Activity only to let the category screen's own launch helper
 * create the intent. They then build that screen from the intent recorded on the host's shadow and
 * take the GridFragment from its container. Finally they wait with StartSupport.idleUntil until
 * the stub backend's cards fill the grid.
 */
package tv

import android.app.Activity
import android.content.pm.PackageManager
import androidx.leanback.widget.ObjectAdapter
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.ui.activities.PopupCategoryActivity
import com.brivevex.cbcapplication.tv.ui.activities.SubCategoryActivity
import grid.GridFragment
import landing.CardPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartSupport
import tv.tou.android.home.views.activities.MainActivityTv
import java.io.File

/**
 * The other version's TV category pages, opened from their intents with a page's key: the grid lists the cards of the
 * program's category or collection from the backend stand-in, and a card opens its page on the program's route.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television")
class OtherTvCategoryTest {


    /**
     * Returns each grid card's assetUrl in adapter order, or an empty list while nothing has
     * loaded. Every item must be a CardPage or the cast fails.
     */
    private fun titles(grid: GridFragment) = (grid.adapter as ObjectAdapter).let { cards ->
        (0 until cards.size()).map { (cards.get(it) as CardPage).card.assetUrl }
    }

    @Test
    fun popupCategoryListsTheCategoryAndOpensACard() {
        StartSupport.selectStubBackend()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // Under Robolectric the started intent is only recorded on the host's shadow, where the
        // next line reads it.
        PopupCategoryActivity.launch(host, GridFragment.GridPage("category/drama"))
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(PopupCategoryActivity::class.java, intent).setup().get()
        val grid = activity.supportFragmentManager.findFragmentById(R.id.tv_popup_grid_container) as GridFragment
        assertTrue(StartSupport.idleUntil { titles(grid).isNotEmpty() })
        // The comparison is order-sensitive, so the grid must keep the backend's card order.
        assertEquals(listOf("harbour-lights", "night-shift"), titles(grid))
        StartSupport.savePng(activity, File("target/start/PopupCategoryActivity.png"))

        // Index 1 is the second card, night-shift by the list just checked, so the opened route
        // must be "/night-shift". View holders and row are passed as null.
        grid.onItemViewClickedListener.onItemClicked(null, (grid.adapter as ObjectAdapter).get(1), null, null)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityTv::class.java.name, opened.component?.className)
        assertEquals("/night-shift", opened.getStringExtra("deepLinkKey"))
    }

    @Test
    fun subCategoryListsTheCollectionUnderItsTitle() {
        StartSupport.selectStubBackend()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubCategoryActivity.startWithPage(host, GridFragment.GridPage("collection/new-this-week"), 3)
        // The screen is built from the intent startWithPage recorded on the host.
        val activity = Robolectric.buildActivity(SubCategoryActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // Unlike the popup screen, this screen hosts its grid in browse_fragment_container.
        val grid = activity.supportFragmentManager.findFragmentById(R.id.browse_fragment_container) as GridFragment
        assertTrue(StartSupport.idleUntil { titles(grid).isNotEmpty() })
        assertEquals(listOf("harbour-lights", "night-shift"), titles(grid))
        // The title is checked only after the cards arrived, once the collection has loaded.
        assertEquals("New this week", grid.title)
        StartSupport.savePng(activity, File("target/start/SubCategoryActivity.png"))
    }
}
