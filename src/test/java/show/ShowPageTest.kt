package show

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.show.views.OttShowFragment

/**
 * J15 on the phone: a show's link that MainActivity is started with opens the show page (destination `program`), whose
 * view model from the graph loads the show from the stand-in and lists it under its header row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShowPageTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aShowLinkOpensTheShowPage() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).any { it is OttShowFragment && it.view?.let { v -> StartSupport.shows(v, "Harbour Lights") } == true }
        })
    }
}
