package browse7

import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import app.lineup.CardItem
import com.urbanairship.Autopilot
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.category.CategoryLineupFragmentTv
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.home.views.activities.MainActivityTv

/**
 * J9 on TV: the main page's Kids tab opens the kids category page, whose lineup lists the stand-in's kids shows as one
 * row of cards.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theKidsTabListsTheKidsShows() {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        val activity = Robolectric.buildActivity(MainActivityTv::class.java).setup().get()
        lateinit var main: MainPageFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<MainPageFragment>().firstOrNull { it.view != null }?.also { main = it } != null
        })
        main.setSelectedPosition(activity.resources.getStringArray(R.array.navigation_menu).indexOf(activity.getString(R.string.nav_kids)))

        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(activity).filterIsInstance<CategoryFragmentTv>().firstOrNull { it.view != null }
            val lineup = page?.let { StartSupport.shownFragments(activity).filterIsInstance<CategoryLineupFragmentTv>().firstOrNull() }
            val row = lineup?.adapter?.takeIf { it.size() > 0 }?.get(0) as? ListRow
            val cards = row?.adapter?.let { cards -> (0 until cards.size()).map { (cards.get(it) as CardItem).title } }
            cards == listOf("Little Planets")
        })
    }
}
