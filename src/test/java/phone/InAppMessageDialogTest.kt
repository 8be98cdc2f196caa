package phone

import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone: once MainActivity starts, the in-app message that the stand-in holds for the viewer's tier is fetched
 * and shown as a dialog with its title.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InAppMessageDialogTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theViewersMessageShowsInADialogThatCanBeClosed() {
        val main = StartSupport.startPhone(backend)

        fun message() = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { dialog -> dialog.dialog?.window?.decorView?.let { StartSupport.shows(it, "Welcome") } == true }
        assertTrue(StartSupport.idleUntil { message() != null })
        // The message hides only its close icon: back still closes it.
        @Suppress("DEPRECATION") message()!!.dialog!!.onBackPressed()
        assertTrue(StartSupport.idleUntil { message() == null })
    }
}
