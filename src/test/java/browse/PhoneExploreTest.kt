package browse

import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.explore.views.OttBrowseFragment

/**
 * On the phone: the bottom bar's explore tab opens the explore page, whose lists show the stand-in's browse menu
 * (its categories among the genres).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneExploreTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun exploreTabListsTheBrowseMenu() {
        val main = StartSupport.startPhone(backend)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.explore

        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttBrowseFragment>().firstOrNull()
            page?.view?.let { StartSupport.shows(it, "Drama") } == true
        })
    }
}
