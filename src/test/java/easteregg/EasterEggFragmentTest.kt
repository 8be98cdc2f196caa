package easteregg

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.fragment2.EasterEggFragment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport

/**
 * The easter egg fragment in an activity of the program's theme: its button opens the easter egg dialog.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EasterEggFragmentTest {

    @Test
    fun theButtonOpensTheDialog() {
        // Firebase Sessions' background send throws here (no service binder); Crashlytics' handler would end the JVM. Print it.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> println("uncaught on ${thread.name}: $error") }
        // The first activity starts the run's initialization, which reads the configuration from the backend.
        StartSupport.selectStubBackend()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(ca.cbc.android.cbctv.R.style.Theme_App)
        val activity = controller.setup().get()
        val fragment = EasterEggFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        (fragment.requireView() as android.view.ViewGroup).getChildAt(0).let { it as MaterialButton }.performClick()

        assertTrue(StartSupport.idleUntil {
            fragment.childFragmentManager.findFragmentByTag("Dialog").let { it is DialogFragment && it.dialog?.isShowing == true }
        })
    }
}
