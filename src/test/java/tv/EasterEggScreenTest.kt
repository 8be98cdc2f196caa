package tv

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.Autopilot
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.EasterEggViewModel
import ott.android.feature.easteregg.endpointswitch.EasterEggEndpointSwitchDialogFragment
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
import tv.tou.android.shared.views.EasterEggFragmentActivityTv

/**
 * On TV: the easter egg activity (MainActivityTv opens it on the MENU key) shows the easter egg dialog, its view model
 * from the graph; its endpoint-switch entry opens that tool's dialog, injected through the fragment component.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class EasterEggScreenTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theEasterEggOpensItsEndpointSwitchTool() {
        StartSupport.selectStubBackend(backend)
        // Airship takes off as the process starts (androidx.startup, which the host doesn't run).
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(EasterEggFragmentActivityTv::class.java).setup().get()
        val dialog = StartSupport.shownFragments(activity).filterIsInstance<EasterEggDialogFragment>().single()

        ViewModelProvider(dialog)[EasterEggViewModel::class.java].navigateToFirstTestScreen()

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).any { it is EasterEggEndpointSwitchDialogFragment && it.view != null }
        })
    }
}
