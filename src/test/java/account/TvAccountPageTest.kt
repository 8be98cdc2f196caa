package account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.Autopilot
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.AccountFragmentTv
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv
import ui.text.MyAccountFragment

/**
 * The TV account page (AccountFragmentTv, the main page's sign-in tab): signed out, its subscription tab shows the subscription
 * offer (the TV marketing screen); signed in, its my-account tab shows the account page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvAccountPageTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signedOutTheSubscriptionTabShowsTheOffer() =
        openTab(R.string.account_tab_subscription) { it is SubscriptionMarketingFragmentTv }

    @Test
    fun signedInTheMyAccountTabShowsTheAccountPage() {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        openTab(R.string.my_account_tab_account) { it is MyAccountFragment }
    }

    /** Starts the TV shell, opens the sign-in tab's account page, focuses the tab titled [title] and waits for its page. */
    private fun openTab(title: Int, page: (Fragment) -> Boolean) {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work (the initializer's activity callbacks) before the first activity
        val activity = Robolectric.buildActivity(MainActivityTv::class.java).setup().get()
        lateinit var main: MainPageFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<MainPageFragment>().firstOrNull { it.view != null }?.also { main = it } != null
        })
        main.setSelectedPosition(activity.resources.getStringArray(R.array.navigation_menu).indexOf(activity.getString(R.string.nav_sign_in)))

        lateinit var account: AccountFragmentTv
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).filterIsInstance<AccountFragmentTv>().firstOrNull { it.view != null }?.also { account = it } != null
        })
        lateinit var tab: Button
        assertTrue(StartSupport.idleUntil { findTab(account.requireView(), activity.getString(title))?.also { tab = it } != null })
        tab.requestFocus()

        assertTrue(StartSupport.idleUntil { account.childFragmentManager.fragments.any { page(it) && it.view != null } })
    }

    private fun findTab(view: View, title: String): Button? = when (view) {
        is Button -> view.takeIf { it.text.toString() == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTab(view.getChildAt(it), title) }
        else -> null
    }
}
