package easteregg

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.easteregg2.EasterEggSystemDesignButtonsFragment
import com.urbanairship.Autopilot
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.EasterEggViewModel
import ott.android.feature.easteregg.systemdesign.dialog.EasterEggSystemDesignDialogFragment
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone, the easter egg's link (DeepLinkNavigator, LinkType.EASTER_EGG) that MainActivity is started with opens
 * the easter egg dialog (destination `easterEgg`), whose system-design entry opens the gallery (its layout id as destination)
 * on its first page, the buttons.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneEasterEggTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theDebugLinkOpensTheEasterEggAndItsSystemDesignGallery() {
        // Airship takes off as the process starts (androidx.startup, which the host doesn't run): the easter egg's view model reads it.
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend, "https://example.org/debug")
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).any { it is EasterEggDialogFragment && it.view != null }
        })
        val easterEgg = StartSupport.shownFragments(main).filterIsInstance<EasterEggDialogFragment>().single()

        ViewModelProvider(easterEgg)[EasterEggViewModel::class.java].navigateToSeventhTestScreen()

        assertTrue(StartSupport.idleUntil {
            val shown = StartSupport.shownFragments(main)
            shown.any { it is EasterEggSystemDesignDialogFragment } && shown.any { it is EasterEggSystemDesignButtonsFragment && it.view != null }
        })
    }
}
