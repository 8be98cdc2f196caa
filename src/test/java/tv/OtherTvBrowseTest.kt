/*
 * Each test selects the stub backend through StartSupport, marks the package manager as leanback,
 * builds a TV activity with Robolectric and takes its fragment from the layout's container id.
 * Loads finish asynchronously, so every check of shown data goes through StartSupport.idleUntil.
 * Its false result fails the assertTrue around it. Navigation is read back from the shadow
 * activity's next started intent. That intent then builds MainActivityTv to confirm the screen it
 * lands on.
 */
package tv

import android.app.Application
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SearchEditText
import browse.Screen
import androidx.test.core.app.ApplicationProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.TvRootActivity
import com.brivevex.cbcapplication.tv.TvSearchActivity
import fragments.RootBrowseFragment
import landing.CardPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartSupport
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.shared.search.views.SearchFragmentTv
import tv.tou.android.show.ShowFragmentTv
import java.io.File

/**
 * The other version's TV screens opened from their intents: the root browse lists the home feed's lineups from the backend
 * stand-in and a card opens its page on the program's route; the search screen lists the backend's matches of a typed term,
 * a result opening its show page, and none of an unknown one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television")
class OtherTvBrowseTest {

    @Test
    fun rootBrowseShowsTheHomeLineupsAndOpensACard() {
        // The stub backend is selected before any activity is built, so the browse fragment's
        // first feed load goes to it.
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = Robolectric.buildActivity(TvRootActivity::class.java).setup().get()
        val browse = activity.supportFragmentManager.findFragmentById(R.id.browse_fragment_container) as RootBrowseFragment
        val rows = browse.adapter as ArrayObjectAdapter
        // The adapter fills only after the feed arrives, so the row count is polled rather than
        // read once.
        assertTrue(StartSupport.idleUntil { rows.size() > 0 })
        // Every row is expected to be a ListRow, or the cast fails. The list of header names
        // doubles as the assertion message, so a failure shows which headers were found.
        val titles = (0 until rows.size()).map { (rows.get(it) as ListRow).headerItem.name }
        assertTrue(titles.toString(), "Featured" in titles)
        StartSupport.savePng(activity, File("target/start/TvRootActivity.png"))

        val card = (rows.get(0) as ListRow).adapter.get(0) as CardPage
        // The listener is invoked directly rather than through a key press. It gets null view
        // holders, and only the card and its row are given.
        browse.onItemViewClickedListener.onItemClicked(null, card, null, rows.get(0) as ListRow)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityTv::class.java.name, started.component?.className)
        // The expected route is the card's path with every leading slash trimmed and one put back.
        // So both "harbour-lights" and "/harbour-lights" expect "/harbour-lights".
        assertEquals("/" + card.getPath().trimStart('/'), started.getStringExtra("deepLinkKey"))
    }

    @Test
    fun searchScreenListsTheBackendsMatches() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // The controller is kept so the same activity can be recreated at the end of the test.
        val controller = Robolectric.buildActivity(TvSearchActivity::class.java, TvSearchActivity.createIntent(app)).setup()
        val activity = controller.get()
        val search = activity.supportFragmentManager.findFragmentById(R.id.tv_search_fragment) as SearchFragmentTv
        assertEquals(app.resources.getInteger(R.integer.tv_search_num_columns), search.numColumns)
        val field = Screen.find<SearchEditText>(activity.window.decorView)!!

        // Typing into the search field starts the query, and the match appears only after the
        // backend answers, hence the wait.
        field.setText("harbour")
        assertTrue(StartSupport.idleUntil { Screen.withText(activity.window.decorView, "Harbour Lights") != null })
        StartSupport.savePng(activity, File("target/start/TvSearchActivity.png"))
        // Centre pressed on the card opens the show's page on the program's route.
        generateSequence(Screen.withText(activity.window.decorView, "Harbour Lights")) { it.parent as? View }.first { it.isFocusable }.requestFocus()
        // Centre is sent as a down event followed by an up event, the pair a remote's key press
        // produces. It goes to the card focused by walking up from its title text to the first
        // focusable ancestor.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_CENTER)) }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityTv::class.java.name, opened?.component?.className)
        val tv = Robolectric.buildActivity(MainActivityTv::class.java, opened).setup().get()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).any { it is ShowFragmentTv && it.view?.let { v -> Screen.withText(v, "Harbour Lights") } != null }
        })
        field.setText("no such show")
        // The same field is reused, still live after MainActivityTv was built. An unknown term
        // must leave the results adapter empty.
        assertTrue(StartSupport.idleUntil { search.resultsAdapter.size() == 0 })
        // With no results, down is left to the screen.
        assertFalse(search.handleKeyUp(KeyEvent.KEYCODE_DPAD_DOWN))

        // Recreated (a configuration change), the restored search still opens a result.
        val again = controller.recreate().get()
        // Recreation replaces the view tree, so the field is looked up again on the new activity
        // instead of reusing the old reference.
        Screen.find<SearchEditText>(again.window.decorView)!!.setText("harbour")
        assertTrue(StartSupport.idleUntil { Screen.withText(again.window.decorView, "Harbour Lights") != null })
        generateSequence(Screen.withText(again.window.decorView, "Harbour Lights")) { it.parent as? View }.first { it.isFocusable }.requestFocus()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { again.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_CENTER)) }
        assertEquals(MainActivityTv::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }
}
