package browse6

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import myfavorites.OttMyFavoritesFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * J16 on the phone: the favourites page, shown in MainActivity after the splash, takes its view model from the activity's
 * graph and lists the shows made favourites on the stand-in.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneFavoritesTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun favouritesPageListsTheFavouriteShows() {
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
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
