package browse

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import app.feed.CardItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.browse.BrowseFragmentTV
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.category.CategoryLineupFragmentTv
import tv.tou.android.home.views.MainPageFragment

/**
 * On TV: the main page's Kids tab, and a kids link the TV launcher is started with, open the kids category page, whose lineup lists the stand-in's kids
 * shows as one row of cards; an explore card opens its collection's page, a page of the TV graph.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theKidsTabListsTheKidsShows() {
        val activity = Screen.startTv(backend)
        lateinit var main: MainPageFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<MainPageFragment>().firstOrNull { it.view != null }?.also { main = it } != null
        })
        main.setSelectedPosition(activity.resources.getStringArray(R.array.navigation_menu).indexOf(activity.getString(R.string.nav_kids)))

        assertTrue(StartSupport.idleUntil { lineupCards(activity) == listOf("Little Planets") })
    }

    @Test
    fun aKidsLinkOpensTheKidsTab() {
        // The tab bar takes the remote's focus once the viewer is signed in (MainPageFragment.setNavigationLoggedIn).
        account7.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val activity = Screen.startTv(backend, "https://example.org/kids")

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).any { it is CategoryFragmentTv && it.parentFragment is MainPageFragment } &&
                lineupCards(activity) == listOf("Little Planets")
        })
    }

    @Test
    fun anExploreCardOpensItsCategory() {
        account7.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val activity = Screen.startTv(backend)
        // The remote moves the focus to the tab bar's Explore, which shows its page.
        assertTrue(StartSupport.idleUntil { Screen.withText(activity.window.decorView, activity.getString(R.string.nav_explore))?.requestFocus() == true })
        lateinit var explore: BrowseFragmentTV
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<BrowseFragmentTV>().firstOrNull()?.also { explore = it }?.view
                ?.let { page -> Screen.all(page).any { (it as? TextView)?.text?.toString() == "New this week" } } == true
        })

        // The collection's card, selected with the remote (its click).
        var card: View? = Screen.all(explore.requireView()).first { (it as? TextView)?.text?.toString() == "New this week" }
        while (card != null && !card.hasOnClickListeners()) card = card.parent as? View
        card!!.performClick()

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).any { it is CategoryFragmentTv && it.parentFragment !is MainPageFragment } &&
                lineupCards(activity) == listOf("Harbour Lights", "Night Shift")
        })
    }

    /** The titles of the cards of the shown category lineup's first row. */
    private fun lineupCards(activity: android.app.Activity): List<String>? {
        val lineup = StartSupport.shownFragments(activity).filterIsInstance<CategoryLineupFragmentTv>().firstOrNull()
        val row = lineup?.adapter?.takeIf { it.size() > 0 }?.get(0) as? ListRow
        return row?.adapter?.let { cards -> (0 until cards.size()).map { (cards.get(it) as CardItem).itemId } }
    }
}
