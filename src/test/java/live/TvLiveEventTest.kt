/*
 * Starts MainActivityTv as a television device with a deep-link extra for event 501. It then waits
 * until a LiveEventFragmentTv is shown whose view holds both the event's title and its
 * description.
 */
package live

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.liveEvent.LiveEventFragmentTv

/**
 * On TV: a live-event link that MainActivityTv is started with opens the TV live event page, which loads the event
 * from the stand-in and shows its title and description.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvLiveEventTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aLiveEventLinkShowsTheEventOnTv() {
        StartSupport.selectStubBackend(backend)
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivityTv::class.java)
            .putExtra("deepLinkKey", "https://example.org/live-event/501")
        // setup() takes the activity through create, start and resume, with the deep link in its
        // start intent.
        val tv = Robolectric.buildActivity(MainActivityTv::class.java, start).setup().get()

        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(tv).filterIsInstance<LiveEventFragmentTv>().firstOrNull()
            // A missing page or view makes the expression false rather than throwing, so the wait
            // goes on until both texts appear.
            page?.view?.let { StartSupport.shows(it, "Autumn Gala") && StartSupport.shows(it, "Music from the harbour.") } == true
        })
    }
}
