package account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.views.SubscriptionChangeEmailAddressDialogFragment

/**
 * Subscribe on the phone: the success screen's way back (NavigationActions.navigateToSubscriptionChangeEmailAddress) opens the
 * change-email dialog; its change button asks for confirmation before the account is signed out.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChangeEmailAddressTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theChangeButtonAsksForConfirmation() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToSubscriptionChangeEmailAddress()

        lateinit var dialog: SubscriptionChangeEmailAddressDialogFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<SubscriptionChangeEmailAddressDialogFragment>()
                .firstOrNull { it.view != null }?.also { dialog = it } != null
        })
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(dialog.requireView()).single().performClick()

        assertTrue(StartSupport.idleUntil { dialog.childFragmentManager.findFragmentByTag("AccountChangeConfirmationDialog") != null })
    }
}
