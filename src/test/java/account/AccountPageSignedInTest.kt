/*
 * Runs the app under Robolectric with a paused main looper, so nothing on the main thread happens
 * until the test lets it. Each wait goes through StartSupport.idleUntil inside assertTrue, and a
 * condition that is not reported as met fails the test at that step. The test stores a returning
 * viewer, opens the account tab, picks the third tab, finds the data binding of the shown
 * MyAccountFragment, then taps the alert's resend button and checks the backend's counter.
 */
package account

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import app.databinding.AccountPageBinding
import app.injection.App
import app.injection.AppComponent
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import strings.AccountStrings
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import ui.text.MyAccountFragment

/**
 * The account page on the phone, signed in: a returning viewer (ReturningViewer) starts signed in; the account tab's
 * my-account tab shows the my-account page (AccountPageBinding); the viewer's address is not confirmed, so the page shows the confirmation
 * alert, whose button has the account service send the e-mail again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountPageSignedInTest {

    /**
     * A fresh backend for each test instance, closed in tearDown so the next test starts with
     * clean state.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theUnconfirmedViewerSeesTheAlertAndCanResendTheEmail() {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = PhoneStart.accountTab(backend)
        val graph = (main.application as App).generatedComponent() as AppComponent
        // The stored viewer is signed in asynchronously; the tabs are read only after the graph's
        // auth session reports a login.
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val tabs = PhoneStart.all(PhoneStart.await(main) { it is OttAccountFragment }.requireView(), TabLayout::class.java).single()
        // Tab index 2, clicked next, exists only once all three tabs are in place.
        assertTrue(StartSupport.idleUntil { tabs.tabCount == 3 })
        tabs.getTabAt(2)!!.view.performClick()

        lateinit var binding: AccountPageBinding
        // Polls until a shown MyAccountFragment has a view and that view carries an
        // AccountPageBinding; the also captures it into binding for the steps below.
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<MyAccountFragment>().firstOrNull { it.view != null }
                ?.let { DataBindingUtil.getBinding<AccountPageBinding>(it.requireView()) }?.also { binding = it } != null
        })
        val alert = binding.firstSettingsItem
        assertTrue(StartSupport.idleUntil {
            // Pending binding expressions are applied here, so the alert's visibility and title
            // are read after the latest data has reached the views.
            binding.executePendingBindings()
            alert.root.visibility == View.VISIBLE && alert.title.text.toString() == main.getString(AccountStrings.emailConfirmationTitle)
        })
        PhoneStart.tap(alert.root, main.getString(R.string.resendEmail))

        // Exactly one confirmation e-mail must reach the backend from the single tap.
        assertTrue(StartSupport.idleUntil { backend.confirmationEmailsSent == 1 })
        // The section binding's root stays hidden while the alert is shown.
        assertEquals(View.GONE, binding.sectionBinding.root.visibility)
    }
}
