package live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.live.views.OttLiveFragment
import tv.tou.android.video.VideoFullscreenActivity

/**
 * On the phone: the bottom bar's live tab opens the live page, whose rows show the stand-in's live channels
 * (the current region's name and its channel; with no region picked, the backend's default region's) and, further
 * down, the stand-in's live events as a row of cards; a tap on an event that has started and that the viewer's tier
 * allows plays it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneLiveTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun liveTabListsTheChannels() {
        val main = StartSupport.startPhone(backend)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.live

        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttLiveFragment>().firstOrNull()
            page?.view?.let { StartSupport.shows(it, "East") && StartSupport.shows(it, "Main channel") } == true
        })

        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun row(vararg texts: String): View? = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { row ->
            list.scrollToPosition(row)
            StartSupport.idleUntil(500) { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { view -> texts.all { StartSupport.shows(view, it) } }
        }
        // No region picked yet: the backend answers its default region's (East's) channels, so the row of the other
        // channels lists the news channel and not West's main channel.
        assertTrue(StartSupport.idleUntil { row("News channel") != null })
        assertFalse(StartSupport.shows(row("News channel")!!, "Main channel"))

        // Further down, the live events row: its title and a card for each of the stand-in's events.
        assertTrue(StartSupport.idleUntil { row("Events", "Autumn Gala") != null })

        // A tap on the free event that has started plays it.
        val events = (0 until list.childCount).map(list::getChildAt).first { StartSupport.shows(it, "Science Fair") }
        assertTrue(browse.Screen.tap(events, "Science Fair"))
        val app = shadowOf(main.application)
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.component?.className == VideoFullscreenActivity::class.java.name })
    }
}
