package account

import androidx.test.core.app.ApplicationProvider
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.injection.App
import app.injection.AppComponent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionChangeEmailAddressDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionCompleteAccountNameDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment

/**
 * Subscribe on the phone: the subscription link (/abonnement/extra), opened on the phone, goes through the splash to the
 * marketing screen, injected through the fragment component, with its view models from the graph; a signed-in viewer's tap on its
 * subscribe action goes on through the purchase's steps: the connected account, the name (asked only of a viewer with none on
 * file), the confirmed address, and back to the marketing screen for the store's purchase, which the store stand-in answers unpaid: the program's error shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketingLinkTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSubscriptionLinkOpensTheMarketingScreenWhoseSubscribeGoesOn() {
        val main = subscribe()
        // The connected-account step: the viewer's account, and its continue button past the name step (the name is on file,
        // no phone number is, and none is asked).
        val connected = PhoneStart.await(main) { it is SubscriptionConnectedAccountDialogFragment } as DialogFragment
        PhoneStart.tap(connected.requireView(), main.getString(R.string.button_default))

        // The address isn't confirmed yet: its resend button sends the e-mail again, and the confirmation step waits until the
        // viewer has followed the e-mail's link.
        val confirmation = PhoneStart.await(main) { it is SubscriptionAccountConfirmationDialogFragment } as DialogFragment
        PhoneStart.tap(confirmation.requireView(), main.getString(R.string.validateEmailResendButton))
        assertTrue(StartSupport.idleUntil { backend.confirmationEmailsSent == 1 })
        backend.confirmEmail()
        PhoneStart.tap(confirmation.requireView(), main.getString(R.string.confirm))
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).none { it is SubscriptionAccountConfirmationDialogFragment } })
        assertTrue(StartSupport.shownFragments(main).any { it is SubscriptionMarketingFragment })

        // The store's purchase: Play Billing has no store here and answers unpaid, and the program shows its Google Play error.
        assertTrue(StartSupport.idleUntil {
            (main.supportFragmentManager.findFragmentByTag("Subscription Google Play Error Dialog") as? DialogFragment)
                ?.dialog?.window?.decorView?.let { StartSupport.shows(it, main.getString(R.string.googlePlayErrorTitle)) } == true
        })
    }

    /**
     * The steps' other ways: changing the connected account asks for confirmation first (its close button keeps the account),
     * the name step, for a viewer with no name on file, refuses empty names, and changing the address asks for confirmation before the account is signed out.
     */
    @Test
    fun theStepsRefuseEmptyNamesAndAskBeforeAChange() {
        backend.forgetNames()
        val main = subscribe()
        val connected = PhoneStart.await(main) { it is SubscriptionConnectedAccountDialogFragment } as DialogFragment
        PhoneStart.tap(connected.requireView(), main.getString(R.string.accountChangeCTA))
        lateinit var change: DialogFragment
        assertTrue(StartSupport.idleUntil {
            (connected.childFragmentManager.findFragmentByTag("Dialog") as? DialogFragment)?.takeIf { it.dialog != null }?.also { change = it } != null
        })
        PhoneStart.tap(change.requireDialog().window!!.decorView, main.getString(R.string.close))
        assertTrue(StartSupport.idleUntil { connected.childFragmentManager.findFragmentByTag("Dialog") == null })

        PhoneStart.tap(connected.requireView(), main.getString(R.string.button_default))
        val name = PhoneStart.await(main) { it is SubscriptionCompleteAccountNameDialogFragment } as DialogFragment
        PhoneStart.savePng(name.requireDialog().window!!.decorView, "phone-subscription-name")
        val names = PhoneStart.all(name.requireView(), TextInputEditText::class.java)
        names.forEach { it.setText("") }
        names.last().onEditorAction(EditorInfo.IME_ACTION_DONE)
        val firstName = PhoneStart.all(name.requireView(), TextInputLayout::class.java).first()
        assertTrue(StartSupport.idleUntil { !firstName.error.isNullOrEmpty() })
        names[0].setText("Sam")
        names[1].setText("Viewer")
        PhoneStart.tap(name.requireView(), main.getString(R.string.subscription_name_submit))

        val confirmation = PhoneStart.await(main) { it is SubscriptionAccountConfirmationDialogFragment } as DialogFragment
        PhoneStart.tap(confirmation.requireView(), main.getString(R.string.changeEmailAddressTitle))
        val changeAddress = PhoneStart.await(main) { it is SubscriptionChangeEmailAddressDialogFragment }
        PhoneStart.tap(changeAddress.requireView(), main.getString(R.string.accountChangeConfirmationTitle))
        assertTrue(StartSupport.idleUntil { changeAddress.childFragmentManager.findFragmentByTag("AccountChangeConfirmationDialog") != null })
    }

    /** A returning viewer opens the subscription link and taps the marketing screen's subscribe action. */
    private fun subscribe(): MainActivity {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = PhoneStart.openLink(backend, "https://broadcaster.example/abonnement/extra")
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })

        val screen = PhoneStart.await(main) { it is SubscriptionMarketingFragment }
        StartSupport.savePng(main, File("target/account/phone-marketing.png"))
        lateinit var subscribe: TextView
        assertTrue(StartSupport.idleUntil {
            TvStart.find<TextView>(screen.requireView(), main.getString(R.string.subscription_subscribe))?.also { subscribe = it } != null
        })
        subscribe.performClick()
        return main
    }
}
