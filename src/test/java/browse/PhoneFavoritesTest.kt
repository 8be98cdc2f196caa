package browse

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding3.ViewIds
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import myfavorites.OttMyFavoritesFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.interactors.navigation.models.OttAccountTab
import tv.tou.android.show.views.OttShowFragment

/**
 * On the phone: a signed-in viewer adds two shows to the favourites from their show pages (the first opened by its
 * link, the second by its card on the home tab); the account tab's favourites page lists both, and the one removed
 * there (once its undo message goes) leaves the list and the stand-in; a removal that fails (the stand-in gone) does not
 * leave the list standing without the show.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneFavoritesTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theFavouritesPageListsTheAddedShowsAndLosesTheRemovedOne() {
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        addToFavourites(main, graph, "harbour-lights")

        // Back to the home tab, whose card opens the next show.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartSupport.idleUntil { Screen.tap(main.window.decorView, "North Kitchen") })
        addToFavourites(main, graph, "north-kitchen")

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.account
        assertTrue(StartSupport.idleUntil {
            Screen.find<TabLayout>(main.window.decorView)?.getTabAt(OttAccountTab.TAB_MY_FAVORITES.position)?.view?.performClick() == true
        })
        assertTrue(StartSupport.idleUntil {
            list(main)?.let { it.adapter?.itemCount == 2 && Screen.withText(it, "North Kitchen") != null } == true
        })

        // The row's remove button ignores taps in the first second of the device's clock (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = (0 until 2).map { list(main)!!.findViewHolderForAdapterPosition(it)!!.itemView }.first { Screen.withText(it, "North Kitchen") != null }
        row.findViewById<View>(ViewIds.action_button)!!.performClick()
        assertTrue(StartSupport.idleUntil { list(main)?.adapter?.itemCount == 1 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(StartSupport.idleUntil { !isFavourite(graph, "north-kitchen") && isFavourite(graph, "harbour-lights") })

        // With the stand-in gone, the other one's removal fails: the list without the show is not left standing, the page
        // loads the list again (which fails too here).
        list(main)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.action_button)!!.performClick()
        assertTrue(StartSupport.idleUntil { list(main)?.adapter?.itemCount == 0 })
        backend.shutdown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(StartSupport.idleUntil { list(main)?.isShown == false })
    }

    /** On the show page shown, the favourite button; the stand-in then holds the show among the favourites. */
    private fun addToFavourites(main: android.app.Activity, graph: AppComponent, key: String) {
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()?.view
            page != null && Screen.tap(page, main.getString(R.string.show_add_favourite))
        })
        assertTrue(StartSupport.idleUntil { isFavourite(graph, key) })
    }

    private fun isFavourite(graph: AppComponent, key: String): Boolean {
        val read = GlobalScope.async { graph.favoriteService.isFavorite(key) }
        return StartSupport.idleUntil(2_000) { read.isCompleted } && read.getCompleted().getOrThrow()
    }

    private fun list(main: android.app.Activity): RecyclerView? =
        StartSupport.shownFragments(main).filterIsInstance<OttMyFavoritesFragment>().firstOrNull()?.view?.let { Screen.find<RecyclerView>(it) }
}
