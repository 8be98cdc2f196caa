package account

import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.iapbilling.views.SubscriptionAccountConfirmationDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv
import ui.text.MyAccountFragment

/**
 * The TV account page (AccountFragmentTv, the main page's sign-in tab) of a signed-in viewer, from the launcher: its
 * my-account tab shows the viewer's name and e-mail; its subscription tab's subscribe button, and my account's through the
 * purchase's steps, buy through Play Billing, which answers unpaid, so the program's Google Play error shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvAccountPageTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signedInTheAccountPageShowsTheViewerAndTheOfferReachesTheStore() {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val tv = TvStart.signInTab(backend)
        TvStart.focusTab(tv, tv.getString(R.string.my_account_tab_account))
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<MyAccountFragment>().firstOrNull { it.view != null }
                ?.let { TvStart.texts(it.requireView()).containsAll(listOf("Sam Viewer", "viewer@example.com")) } == true
        })

        TvStart.focusTab(tv, tv.getString(R.string.account_tab_subscription))
        lateinit var subscribe: Button
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<SubscriptionMarketingFragmentTv>().firstOrNull { it.view != null }
                ?.let { TvStart.find<Button>(it.requireView(), tv.getString(R.string.subscribeLabel)) }?.also { subscribe = it } != null
        })
        TvStart.pressButton(tv, subscribe)
        assertStoreRefusal(tv)
    }

    /**
     * My account's subscribe goes through the purchase's steps on the TV graph: the connected account (this free account shows
     * no error), past the name (on file), the address confirmation once the viewer has followed the e-mail's link; then Play Billing, unpaid.
     */
    @Test
    fun myAccountSubscribeGoesThroughTheStepsToTheStore() {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val tv = TvStart.signInTab(backend)
        TvStart.focusTab(tv, tv.getString(R.string.my_account_tab_account))
        lateinit var subscribe: Button
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<MyAccountFragment>().firstOrNull { it.view != null }
                ?.let { TvStart.find<Button>(it.requireView(), tv.getString(R.string.buttonText)) }?.also { subscribe = it } != null
        })
        TvStart.pressButton(tv, subscribe)

        val connected = PhoneStart.await(tv) { it is SubscriptionConnectedAccountDialogFragment } as DialogFragment
        val step = connected.requireDialog().window!!.decorView
        assertTrue(TvStart.texts(step).contains("viewer@example.com"))
        assertFalse(TvStart.texts(step).contains(tv.getString(R.string.connectedAccountErrorHeading)))
        TvStart.pressInDialog(connected, tv.getString(R.string.button_default))
        val confirmation = PhoneStart.await(tv) { it is SubscriptionAccountConfirmationDialogFragment } as DialogFragment
        backend.confirmEmail()
        TvStart.pressInDialog(confirmation, tv.getString(R.string.confirm))
        assertStoreRefusal(tv)
    }

    /** Play Billing, with no store here, answers unpaid: the program's Google Play error shows. */
    private fun assertStoreRefusal(tv: MainActivityTv) = assertTrue(StartSupport.idleUntil {
        (tv.supportFragmentManager.findFragmentByTag("Subscription Google Play Error Dialog") as? DialogFragment)
            ?.dialog?.window?.decorView?.let { StartSupport.shows(it, tv.getString(R.string.googlePlayErrorTitle)) } == true
    })
}
