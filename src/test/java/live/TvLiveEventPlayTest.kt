/*
 * Starts MainActivityTv as a television device with a deep-link extra for event 502, then waits
 * until a LiveEventFragmentTv shows that event's title. It then clicks the page's primary button
 * and waits until a start of VideoFullscreenActivity is recorded. The looper is paused, so each
 * wait is a StartSupport.idleUntil condition whose result must be true.
 */
package live

import android.content.Intent
import android.widget.Button
import ca.cbc.android.cbctv.R
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.liveEvent.LiveEventFragmentTv

/**
 * On TV: the live event page's Watch plays an event that has started and that the viewer's tier allows: the live
 * validator's start decision reaches the page, which opens the player.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvLiveEventPlayTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own StubBackend.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun watchPlaysAStartedFreeEvent() {
        // Selected before buildActivity, so the load that setup() triggers already goes to this
        // backend.
        StartSupport.selectStubBackend(backend)
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivityTv::class.java)
            .putExtra("deepLinkKey", "https://example.org/live-event/502")
        val tv = Robolectric.buildActivity(MainActivityTv::class.java, start).setup().get()
        // peekNextStartedActivity on this shadow reads the recorded start without removing it, so
        // repeated checks inside idleUntil keep seeing it.
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(tv).filterIsInstance<LiveEventFragmentTv>().firstOrNull()
            page?.view?.let { StartSupport.shows(it, "Science Fair") } == true
        })

        // single() fails if the page is missing or shown more than once; live_event_tv_primary is
        // the Watch button.
        StartSupport.shownFragments(tv).filterIsInstance<LiveEventFragmentTv>().single().view!!
            .findViewById<Button>(R.id.live_event_tv_primary)!!.performClick()

        assertTrue(StartSupport.idleUntil {
            app.peekNextStartedActivity()?.component?.className == "tv.tou.android.video.VideoFullscreenActivity"
        })
    }
}
