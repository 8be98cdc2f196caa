package account

import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.injection.App
import app.injection.AppComponent
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionCompleteAccountNameDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment

/**
 * Subscribe on the phone: the subscription link (/abonnement/extra), opened on the phone, goes through the splash to the
 * marketing screen, injected through the fragment component, with its view models from the graph; a signed-in viewer's tap on its
 * subscribe action goes on through the purchase's steps: the connected account, the name, the confirmed address, and back
 * to the marketing screen for the store's purchase, which the store stand-in answers unpaid: the program's error shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MarketingLinkTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSubscriptionLinkOpensTheMarketingScreenWhoseSubscribeGoesOn() {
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

        // The connected-account step: the viewer's account, and its continue button to the name step (no phone number on file).
        val connected = PhoneStart.await(main) { it is SubscriptionConnectedAccountDialogFragment } as DialogFragment
        PhoneStart.tap(connected.requireView(), main.getString(R.string.button_default))
        val name = PhoneStart.await(main) { it is SubscriptionCompleteAccountNameDialogFragment } as DialogFragment
        PhoneStart.savePng(name.requireDialog().window!!.decorView, "phone-subscription-name")
        PhoneStart.tap(name.requireView(), main.getString(R.string.subscription_name_submit))

        // The address isn't confirmed yet: the confirmation step waits until the viewer has followed the e-mail's link.
        val confirmation = PhoneStart.await(main) { it is SubscriptionAccountConfirmationDialogFragment } as DialogFragment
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
}
