package browse6

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding3.ViewIds
import app.injection.App
import app.injection.AppComponent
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
import java.time.Duration
import stubbackend.StubBackend

/**
 * J16 on the phone: the favourites page, shown in MainActivity after the splash, takes its view model from the activity's
 * graph and lists the shows made favourites on the stand-in; a show removed from it (after its undo message) leaves the stand-in.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneFavoritesTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun favouritesPageListsTheFavouriteShows() {
        openWithOneFavourite()
    }

    @Test
    fun aRemovedFavouriteLeavesTheListAndTheStandIn() {
        val page = openWithOneFavourite()
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent

        // The row's remove button takes the show off the list at once; when its undo message goes, the stand-in forgets it.
        val list = page.requireView().let(::firstList)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The button ignores taps in the first second of the device's clock (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.action_button)!!.performClick()
        assertTrue(StartSupport.idleUntil { list.adapter?.itemCount == 0 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(StartSupport.idleUntil {
            val read = GlobalScope.async { graph.favoriteService.isFavorite("north-kitchen") }
            StartSupport.idleUntil(2_000) { read.isCompleted } && read.getCompleted().getOrThrow() == false
        })
    }

    /** Splash → MainActivity, a show made favourite through the graph's favoriteService, the page hosted in MainActivity listing it. */
    private fun openWithOneFavourite(): OttMyFavoritesFragment {
        val main = StartSupport.startPhone(backend)
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        // The remote hands its answers back on the main looper, which idleUntil runs.
        val added = GlobalScope.async { graph.favoriteService.toggleFavorite(false, "north-kitchen") }
        assertTrue(StartSupport.idleUntil { added.isCompleted })

        val page = OttMyFavoritesFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertTrue(StartSupport.idleUntil {
            page.view?.let(::firstList)?.adapter?.itemCount == 1
        })
        return page
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
