package live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.live.views.OttLiveEventFragment

/**
 * On the phone: a live-event link that MainActivity is started with opens the live event page, which loads the
 * event from the stand-in and lists its header, its current event card and its recommendations.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneLiveEventTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aLiveEventLinkShowsTheEvent() {
        val main = StartSupport.startPhone(backend, "https://example.org/live-event/501")

        // The event's title in the page header and on its card, then the recommendations lineup.
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<OttLiveEventFragment>().firstOrNull()
            page?.view?.let { count(it, "Autumn Gala") >= 2 && StartSupport.shows(it, "Recommended") } == true
        })
    }

    private fun count(view: View, text: String): Int = when (view) {
        is TextView -> if (view.text.toString() == text) 1 else 0
        is ViewGroup -> (0 until view.childCount).sumOf { count(view.getChildAt(it), text) }
        else -> 0
    }
}
