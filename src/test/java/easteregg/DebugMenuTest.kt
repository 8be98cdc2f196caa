/*
 * The phone and TV debug menu activities are driven through the same steps. The test selects the
 * backend, builds the activity and picks the "int2" preset with pickPreset, which waits until the
 * address spinner follows. It then clicks done, waits for the dialog and reads the environment
 * name back from the app's repository. The looper is paused, so each wait goes through
 * StartSupport.idleUntil, which runs queued work until its condition holds.
 */
package easteregg

import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.debugmenu.TvDebugMenuActivity
import com.brivevex.cbcapplication.view.debugMenu.DebugMenuActivity
import com.urbanairship.Autopilot
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.StartSupport
import stubbackend.StubBackend

/**
 * The other version's debug menus, opened from their intents: each lists the program's environments with the selected one
 * chosen; a preset picked by the user chooses its API address, and done makes it the program's environment and offers to
 * close the app.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DebugMenuTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, and tearDown
     * shuts it down after the test.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * The test reads the repository from the app's component, the same one the menus write, so the
     * final assertions see the menu's change.
     */
    private val environments get() = (app.generatedComponent() as AppComponent).environmentRepository

    @Test
    fun phoneMenuSwitchesTheEnvironment() {
        // The backend is selected before the activity is built, so the menu opens on that
        // backend's environment, which pickPreset expects to be LOCAL.
        StartSupport.selectStubBackend(backend)
        // Airship is started by hand here, in the phone test only.
        Autopilot.automaticTakeOff(app)
        val activity = Robolectric.buildActivity(DebugMenuActivity::class.java, Intent(app, DebugMenuActivity::class.java)).setup().get()
        // The version label shows the package's versionName unchanged.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName,
            activity.findViewById<TextView>(R.id.debug_app_info_app_version)!!.text.toString())

        pickPreset(activity, R.id.debug_environment_preset, R.id.debug_cbc_api_environment)
        activity.findViewById<android.view.View>(R.id.debug_done)!!.performClick()

        // Done shows a dialog. The name is checked only after it shows.
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("int2", environments.selectedEnvironment.name)
    }

    @Test
    @Config(qualifiers = "television")
    fun tvMenuSwitchesTheEnvironment() {
        // The leanback feature and the television qualifier make the device look like a TV to the
        // menu code.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        StartSupport.selectStubBackend(backend)
        val activity = Robolectric.buildActivity(TvDebugMenuActivity::class.java, Intent(app, TvDebugMenuActivity::class.java)).setup().get()

        pickPreset(activity, R.id.debug_environment_preset, R.id.debug_cbc_api_environment)
        activity.findViewById<android.view.View>(R.id.debug_done)!!.performClick()

        // This repeats the phone case: a dialog, then "int2" as the selected environment.
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("int2", environments.selectedEnvironment.name)
    }

    /** The stand-in's environment is chosen; the user touches the screen and picks the "int2" preset, whose address follows. */
    private fun pickPreset(activity: Activity, presetId: Int, addressId: Int) {
        val presets = activity.findViewById<AppCompatSpinner>(presetId)!!
        val address = activity.findViewById<AppCompatSpinner>(addressId)!!
        // The starting state is the LOCAL preset, with the address spinner on the repository's
        // feedBaseUrl.
        assertEquals("LOCAL", presets.selectedItem)
        assertEquals(environments.selectedEnvironment.feedBaseUrl, address.selectedItem)

        val now = SystemClock.uptimeMillis()
        // A down event at (1, 1), with equal down and event times, is sent before the selection,
        // so the activity has seen a touch when the preset changes.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // first throws if the spinner has no "int2" item.
        presets.setSelection((0 until presets.count).first { presets.getItemAtPosition(it) == "int2" })
        // The address spinner changes after the preset does, not at once, so the test waits for
        // it.
        assertTrue(StartSupport.idleUntil { address.selectedItem == "https://int2-services.example/ott/" })
    }
}
