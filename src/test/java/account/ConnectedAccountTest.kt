package account

import androidx.databinding.DataBindingUtil
import app.databinding.SubscriptionConnectedAccountBinding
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
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment

/**
 * Subscribe on the phone: the purchase flow's profile request (NavigationActions.navigateToProfile) opens the connected-account
 * dialog; its continue action asks for confirmation before the account is changed.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConnectedAccountTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theContinueActionAsksForConfirmation() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToProfile("connectedAccount")

        lateinit var dialog: SubscriptionConnectedAccountDialogFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<SubscriptionConnectedAccountDialogFragment>()
                .firstOrNull { it.view != null }?.also { dialog = it } != null
        })
        val binding = DataBindingUtil.getBinding<SubscriptionConnectedAccountBinding>(dialog.requireView())!!
        binding.executePendingBindings()
        binding.actionButton.performClick()

        assertTrue(StartSupport.idleUntil { dialog.childFragmentManager.findFragmentByTag("Dialog") != null })
    }
}
