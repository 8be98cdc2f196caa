package browse

import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.lineup.CardItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.browse.BrowseFragmentTV
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.category.CategoryLineupFragmentTv
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.show.ShowFragmentTv

/**
 * On TV: the main page's Kids tab, and a kids link the TV launcher is started with, open the kids category page, whose lineup lists the stand-in's kids
 * shows as one row of cards (going down into it, the focused card fills the page's details, and its click opens its show);
 * an explore card opens its collection's page, a page of the TV graph.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theKidsTabListsTheKidsShows() {
        val activity = Screen.startTv(backend)
        lateinit var main: MainPageFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<MainPageFragment>().firstOrNull { it.view != null }?.also { main = it } != null
        })
        main.setSelectedPosition(activity.resources.getStringArray(R.array.navigation_menu).indexOf(activity.getString(R.string.nav_kids)))

        assertTrue(StartSupport.idleUntil { lineupCards(activity) == listOf("Little Planets") })

        // The remote goes down from the page's header into the lineup: the header makes way for the focused card's details.
        fun remote(key: Int) = account.TvStart.press(activity, key).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertTrue(activity.findViewById<View>(R.id.header_card)!!.requestFocus())
        StartSupport.savePng(activity, java.io.File("target/browse/tv-kids-category-header.png"))
        remote(KeyEvent.KEYCODE_DPAD_DOWN)
        val details = activity.findViewById<View>(R.id.lineup_item_details)!!
        assertTrue(details.alpha == 1f && Screen.withText(details, "Little Planets") != null &&
            Screen.withText(details, "Children explore the solar system.") != null &&
            activity.window.decorView.findFocus()?.let { Screen.withText(it, "Little Planets") } != null)
        StartSupport.savePng(activity, java.io.File("target/browse/tv-kids-category.png"))

        remote(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<ShowFragmentTv>().firstOrNull()?.view?.let { Screen.withText(it, "Little Planets") } != null
        })
    }

    @Test
    fun aKidsLinkOpensTheKidsTab() {
        // The tab bar takes the remote's focus once the viewer is signed in (MainPageFragment.setNavigationLoggedIn).
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val activity = Screen.startTv(backend, "https://example.org/kids")

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).any { it is CategoryFragmentTv && it.parentFragment is MainPageFragment } &&
                lineupCards(activity) == listOf("Little Planets")
        })
    }

    @Test
    fun anExploreCardOpensItsCategory() {
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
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
        return row?.adapter?.let { cards -> (0 until cards.size()).map { (cards.get(it) as CardItem).title } }
    }
}
