package live

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cbc.android.cbctv.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.live.views.OttLiveFragment

/**
 * The live page's banner: the phone's live page asks for a banner of its ad unit in its banner row; the ads stand-in finds no ad,
 * so the row collapses.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveBannerTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theBannerRowAsksForAnAdAndCollapsesWithNone() {
        val main = StartSupport.startPhone(backend)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.live
        val list = { StartSupport.shownFragments(main).filterIsInstance<OttLiveFragment>().firstOrNull()?.view?.let { firstOf(it, RecyclerView::class.java) } }
        assertTrue(StartSupport.idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 && StartSupport.shows(list()!!, "Main channel") })

        val rows = list()!!
        // One scroll to the last row stops short of it (the row above ends below the list), so it is repeated, as a viewer scrolls on.
        assertTrue(StartSupport.idleUntil { rows.scrollToPosition(rows.adapter!!.itemCount - 1); firstOf(rows, AdManagerAdView::class.java) != null })
        val banner = firstOf(rows, AdManagerAdView::class.java)!!
        assertEquals("/NETWORK_CODE/example/live", banner.adUnitId)
        val row = rows.findContainingItemView(banner)!!
        assertTrue(StartSupport.idleUntil { row.visibility == View.GONE })
    }

    private fun <T : View> firstOf(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
        else -> null
    }
}
