package tv

import account.TvStart
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.injection.App
import app.injection.AppComponent
import com.google.android.material.switchmaterial.SwitchMaterial
import com.urbanairship.Autopilot
import easteregg.allViews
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
import org.robolectric.shadows.ShadowToast
import ott.android.feature.easteregg.endpointswitch.EasterEggEndpointSwitchDialogFragment
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.shared.views.EasterEggFragmentActivityTv

/**
 * The easter egg on TV. Only a debug build offers it (the run marks the installed app debuggable): then the remote's MENU on
 * the launcher's main page, on an Android TV device, opens the easter egg screen over it. Its endpoint switch entry, pressed
 * with the remote, opens that tool, which lists a switch per backend call (a TV build keeps no mock: the no-op store) and
 * confirms a change; back on the list, the viewer
 * picks another environment and the program switches to it and keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class EasterEggScreenTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun menuOpensTheEasterEggWhoseToolsWork() {
        val app = ApplicationProvider.getApplicationContext<App>()
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(app)
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) // an Android TV device
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a remote, no touch screen
        val launcher = Robolectric.buildActivity(MainActivityTv::class.java).setup()
        val main = launcher.get()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is MainPageFragment && it.view != null } })
        while (shadowOf(main).nextStartedActivity != null) Unit // what the start opened
        TvStart.press(main, KeyEvent.KEYCODE_MENU)
        assertNull(shadowOf(main).nextStartedActivity)

        app.applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        TvStart.press(main, KeyEvent.KEYCODE_MENU)
        assertTrue(StartSupport.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EasterEggFragmentActivityTv::class.java.name, opened.component?.className)
        // As on a device: the launcher pauses, the easter egg screen opens over it, and the launcher, now covered, stops.
        launcher.pause()
        val egg = Robolectric.buildActivity(EasterEggFragmentActivityTv::class.java, opened).setup().get()
        launcher.stop()
        val screen = egg.window.decorView
        assertTrue(StartSupport.idleUntil { TvStart.find<TextView>(screen, "Endpoint switch") != null })

        (TvStart.find<TextView>(screen, "Endpoint switch")!!.parent as View).requestFocus()
        press(egg, KeyEvent.KEYCODE_DPAD_CENTER)
        lateinit var tool: EasterEggEndpointSwitchDialogFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(egg).filterIsInstance<EasterEggEndpointSwitchDialogFragment>().firstOrNull { it.view != null }
                ?.also { tool = it } != null
        })
        val home = TvStart.find<SwitchMaterial>(tool.requireView(), "catalog - Home")!!
        home.performClick()
        assertEquals("Mock setting saved", ShadowToast.getTextOfLatestToast())

        press(egg, KeyEvent.KEYCODE_BACK)
        assertTrue(StartSupport.idleUntil { !tool.isAdded })
        val component = app.generatedComponent() as AppComponent
        val environments = allViews(screen).filterIsInstance<Spinner>().first { it.selectedItem == "LOCAL" }
        environments.setSelection((0 until environments.count).first { environments.getItemAtPosition(it) == "int" })
        assertTrue(StartSupport.idleUntil { component.environmentRepository.selectedEnvironment.name == "int" })
        assertEquals("Selection changed", ShadowToast.getTextOfLatestToast())
        // The settings keep it for the next start.
        assertTrue(StartSupport.idleUntil { component.appSettings.selectedEnvironment.getValue() == "int" })
    }

    private fun press(egg: EasterEggFragmentActivityTv, key: Int) {
        egg.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        egg.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        StartSupport.idleUntil(200) { false }
    }
}
