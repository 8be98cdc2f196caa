package tv

import account.TvStart
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.Autopilot
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.EasterEggViewModel
import ott.android.feature.easteregg.endpointswitch.EasterEggEndpointSwitchDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import tv.tou.android.shared.views.EasterEggFragmentActivityTv

/**
 * The easter egg on TV. Only a debug build offers it (the run marks the installed app debuggable): then the remote's MENU on
 * the launcher's main page, on an Android TV device, opens the easter egg screen. That screen shows the easter egg dialog,
 * its view model from the graph; its endpoint-switch entry opens that tool's dialog, injected through the fragment component.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class EasterEggScreenTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun menuOpensTheEasterEggInADebugBuildOnly() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = TvStart.signInTab(backend)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) // an Android TV device
        while (shadowOf(main).nextStartedActivity != null) Unit // what the start opened
        TvStart.press(main, KeyEvent.KEYCODE_MENU)
        assertNull(shadowOf(main).nextStartedActivity)

        app.applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        TvStart.press(main, KeyEvent.KEYCODE_MENU)
        assertTrue(StartSupport.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EasterEggFragmentActivityTv::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(EasterEggFragmentActivityTv::class.java, opened).setup().get()
        assertTrue(StartSupport.shownFragments(activity).any { it is EasterEggDialogFragment })
    }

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
