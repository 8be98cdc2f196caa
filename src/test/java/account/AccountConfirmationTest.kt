package account

import androidx.databinding.DataBindingUtil
import app.databinding.SubscriptionConfirmationBinding
import app.injection.App
import app.injection.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment

/**
 * Subscribe on the phone: a purchase that needs a confirmed address (NavigationActions.navigateToSubscriptionAccountConfirmation)
 * opens the account-confirmation dialog; its resend button has the account service send the confirmation e-mail again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountConfirmationTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theResendButtonSendsTheConfirmationEmailAgain() {
        val main = StartSupport.startPhone(backend)
        val graph = (main.application as App).generatedComponent() as AppComponent
        val signIn = CoroutineScope(Dispatchers.IO).async { graph.authSession.login("viewer@example.com", "viewer-password", true) }
        assertTrue(StartSupport.idleUntil { signIn.isCompleted })
        graph.navigationActions.navigateToSubscriptionAccountConfirmation("accountConfirmation", fromSubscription = true)

        lateinit var dialog: SubscriptionAccountConfirmationDialogFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<SubscriptionAccountConfirmationDialogFragment>()
                .firstOrNull { it.view != null }?.also { dialog = it } != null
        })
        val binding = DataBindingUtil.getBinding<SubscriptionConfirmationBinding>(dialog.requireView())!!
        binding.executePendingBindings()
        binding.secondaryButton.performClick()

        assertTrue(StartSupport.idleUntil { backend.confirmationEmailsSent == 1 })
    }
}
