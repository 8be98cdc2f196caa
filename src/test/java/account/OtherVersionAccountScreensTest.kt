/*
 * Tests the account screens one at a time under Robolectric with a paused main looper, building
 * each activity straight from an intent instead of navigating to it. Most tests first store a
 * returning viewer with ReturningViewer, start the phone on a StubBackend through
 * StartSupport.startPhone, and wait until the AppComponent's authSession reports a login. They
 * then drive the screen's views and check its result intent, the next started activity, a shown
 * dialog or the account service. Every asynchronous effect is awaited with StartSupport.idleUntil,
 * and its boolean is asserted so that a timeout fails the test instead of passing silently.
 */
package account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.brivevex.cbcapplication.authentication.authroot.AuthenticationRootActivity
import com.brivevex.cbcapplication.authentication.signup.SignUpActivity
import com.brivevex.cbcapplication.authentication.signin.SignInActivity
import dialog.MessageDialogFragment
import com.brivevex.cbcapplication.authentication.premiuminfo.PremiumInfoActivity
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.brivevex.cbcapplication.authentication.accountinfo.AccountInfoActivity
import com.brivevex.cbcapplication.authentication.myaccount.MyAccountActivity
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.authentication.accountinfo.CollectEmailActivity
import com.lannovo.login.FormEditText
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import com.brivevex.cbcapplication.authentication.signin.apple.AppleSignInActivity
import com.brivevex.cbcapplication.authentication.signout.SignOutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity

/**
 * The other version's phone account screens, each opened from its intent in the program on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OtherVersionAccountScreensTest {

    /**
     * JUnit 4 creates a new test object for each test method, so each test gets its own
     * StubBackend, and tearDown shuts it down afterwards.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Both are getters, so they are evaluated again on each use and always reach the application
     * and component of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val graph get() = app.generatedComponent() as AppComponent

    @Test
    fun signOutEndsTheSessionAndOpensTheMainScreen() {
        // The stored account has to exist before startPhone, because the start restores the
        // session from it; otherwise the login wait below would time out.
        ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        // This file is planted so that the check after sign-out can show the cache directory was
        // emptied.
        app.cacheDir.resolve("leftover").writeText("cached")

        // setup() runs create, start and resume, so the sign-out begins without any tap.
        val activity = Robolectric.buildActivity(SignOutActivity::class.java).setup().get()

        assertTrue(StartSupport.idleUntil { !graph.authSession.isLoggedIn() })
        assertFalse(app.cacheDir.resolve("leftover").exists())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Masking with the flag and comparing with zero only requires CLEAR_TASK to be among the
        // flags, so the main screen replaces the task whatever other flags are set.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appleSignInLoadsTheProgramsPageAndReturnsItsToken() {
        // Only the backend is selected here, with no phone start and no stored viewer, so this
        // screen runs without a signed-in session.
        StartSupport.selectStubBackend(backend)
        val controller = Robolectric.buildActivity(AppleSignInActivity::class.java).setup()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        // lastLoadedUrl is the shadow's record of the most recent loadUrl call on this WebView.
        assertEquals("https://appleid.example/", shadowOf(webView).lastLoadedUrl)

        // The page redirects to the sign-in service's return address with the token.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://return.example/apple?token=lr-token-1#done")

        // The token is the query value with the fragment removed, so "token=lr-token-1#done"
        // yields "lr-token-1" under the LR_TOKEN extra.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("lr-token-1", shadowOf(activity).resultIntent.getStringExtra("LR_TOKEN"))
    }

    @Test
    fun collectEmailSavesTheAddressOnTheAccount() {
        account.ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        // ACCOUNT_FIELDS is passed as a HashMap, which is Serializable, holding only Uid; the
        // screen must send back the same map with Email added.
        val intent = Intent(app, CollectEmailActivity::class.java)
            .putExtra("ACCOUNT_ACCESS_TOKEN", "access-1").putExtra("ACCOUNT_FIELDS", hashMapOf("Uid" to "rc-0001"))
        val activity = Robolectric.buildActivity(CollectEmailActivity::class.java, intent).setup().get()
        val field = activity.findViewById<FormEditText>(R.id.missing_email_edit_text)!!

        // With a malformed address, the first click must only put email_invalid on the field; the
        // activity stays open for the second attempt.
        field.editText!!.setText("not an address")
        activity.findViewById<Button>(R.id.submit_button)!!.performClick()
        assertEquals(app.getString(R.string.email_invalid), field.error)

        field.editText!!.setText("new@example.com")
        activity.findViewById<Button>(R.id.submit_button)!!.performClick()

        // Saving is asynchronous, so the test waits for the screen to finish before it reads the
        // result.
        assertTrue(StartSupport.idleUntil { activity.isFinishing })
        val result = shadowOf(activity).resultIntent
        assertEquals("SIGN_IN_COLLECT_EMAIL_SUCCESS", result.getStringExtra("SIGN_IN_COLLECT_EMAIL_RESULT"))
        // The map comes back through getSerializableExtra and is cast to Map<*, *>; the new
        // address must be under the "Email" key.
        assertEquals("new@example.com", (result.getSerializableExtra("ACCOUNT_FIELDS") as Map<*, *>)["Email"])
        // This check shows the address was stored on the account service's user, not only echoed
        // back in the result.
        assertEquals("new@example.com", graph.accountService.getUser()?.email)
    }

    @Test
    fun myAccountShowsTheAccountAndOpensItsInfo() {
        account.ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()

        // The expected text is the my_account_email format filled with the address that
        // ReturningViewer stored.
        assertEquals(app.getString(R.string.my_account_email, "viewer@example.com"), activity.findViewById<TextView>(R.id.email_text)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.account_banner)!!.visibility)
        activity.findViewById<Button>(R.id.account_info_button)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AccountInfoActivity::class.java.name, next.component?.className)
        // "rc-0001" is the rc_id that ReturningViewer wrote, so the uid here comes from the
        // restored session.
        assertEquals("rc-0001", next.getStringExtra("ACCOUNT_UID"))
    }

    @Test
    fun accountInfoSavesThePostalCode() {
        account.ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val intent = Intent(app, AccountInfoActivity::class.java).putExtra("ACCOUNT_FIELDS", hashMapOf("Uid" to "rc-0001"))
        val activity = Robolectric.buildActivity(AccountInfoActivity::class.java, intent).setup().get()

        activity.findViewById<FormEditText>(R.id.postal_code_field)!!.editText!!.setText("K1A 0B1")
        // Visibility is checked only after a code has been typed.
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.continue_button)!!.visibility)
        // The opt-in label is tapped before continuing; no assertion follows on what it changes.
        activity.findViewById<TextView>(R.id.opt_in_label)!!.performClick()
        activity.findViewById<Button>(R.id.continue_button)!!.performClick()

        assertTrue(StartSupport.idleUntil { activity.isFinishing })
        // The postal code has to appear both in the returned field map under "PostalCode" and on
        // the service's user.
        assertEquals("K1A 0B1", (shadowOf(activity).resultIntent.getSerializableExtra("ACCOUNT_FIELDS") as Map<*, *>)["PostalCode"])
        assertEquals("K1A 0B1", graph.accountService.getUser()?.postalCode)
    }

    @Test
    fun premiumSubscribeTellsThatTheStoreDoesNotSell() {
        account.ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val activity = Robolectric.buildActivity(PremiumInfoActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.subscribe_button)!!.performClick()

        // The comparison with true treats a missing latest dialog as not shown yet, so the wait
        // continues instead of throwing.
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // alertTitle is AppCompat's title view inside an AlertDialog, which lets the test read the
        // title the dialog was given.
        assertEquals(app.getString(R.string.premium_billing_error_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun signInChecksTheFormAndShowsTheServicesAnswer() {
        // No viewer is stored, so the session starts signed out, and the final assertion checks
        // that it stays that way.
        StartSupport.startPhone(backend)
        val intent = Intent(app, SignInActivity::class.java).putExtra("EXTRA_USER_EMAIL", "viewer@example.com")
        val activity = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        val email = activity.findViewById<FormEditText>(R.id.email_input)!!
        // The address comes from EXTRA_USER_EMAIL and its field is disabled, so the viewer cannot
        // change it here.
        assertEquals("viewer@example.com", email.text)
        assertFalse(email.editText!!.isEnabled)

        // Forgot password opens the reset form with the address; back from it gives the sign-in form back to
        // screen readers.
        activity.findViewById<Button>(R.id.forgot_password_button)!!.performClick()
        // If the reset field is missing, the safe call and toString produce "null", which never
        // matches, so the wait continues until the form is shown.
        assertTrue(StartSupport.idleUntil {
            activity.findViewById<EditText>(R.id.forgot_password_email)?.text.toString() == "viewer@example.com"
        })
        activity.onBackPressed()
        // A single idle of the main looper lets the back navigation finish before the
        // accessibility flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, form.importantForAccessibility)

        activity.findViewById<Button>(R.id.sign_in_button)!!.performClick()
        val password = activity.findViewById<FormEditText>(R.id.password_input)!!
        // The first click is made with the password empty, so the field must show
        // field_required_password.
        assertEquals(app.getString(R.string.field_required_password), password.error)

        password.editText!!.setText("wrong-password")
        activity.findViewById<Button>(R.id.sign_in_button)!!.performClick()

        // The program's sign-in service is not the stand-in, so the sign-in is refused and the form says why.
        assertTrue(StartSupport.idleUntil { activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment::class.java.name) != null })
        assertFalse(graph.authSession.isLoggedIn())
    }

    @Test
    fun signUpChecksTheFormAndCreatesTheAccount() {
        // No stored viewer; registration starts signed out.
        StartSupport.startPhone(backend)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        fun field(id: Int) = activity.findViewById<FormEditText>(id)!!

        activity.findViewById<Button>(R.id.sign_up_button)!!.performClick()
        // With every field empty, the first-name field is checked for its required error.
        assertEquals(app.getString(R.string.field_required_first_name), field(R.id.first_name_input).error)

        field(R.id.first_name_input).editText!!.setText("Alex")
        field(R.id.last_name_input).editText!!.setText("New")
        field(R.id.email_input).editText!!.setText("new@example.com")
        field(R.id.password_input).editText!!.setText("new-password")
        activity.findViewById<Button>(R.id.sign_up_button)!!.performClick()

        assertTrue(StartSupport.idleUntil { activity.isFinishing })
        // The address in backend.registeredAccounts shows that the request reached the backend,
        // not just that the form closed.
        assertTrue("new@example.com" in backend.registeredAccounts)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun authenticationStartGoesOnToTheProgramsSignInWithTheAddress() {
        StartSupport.startPhone(backend)
        val activity = Robolectric.buildActivity(AuthenticationRootActivity::class.java).setup().get()
        val email = activity.findViewById<FormEditText>(R.id.auth_root_email_edit_text)!!

        email.editText!!.setText("not an address")
        activity.findViewById<Button>(R.id.continue_button)!!.performClick()
        assertEquals(app.getString(R.string.email_invalid), email.error)
        // A rejected address must not start any activity, so the next started activity is null.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        email.editText!!.setText(" viewer@example.com ")
        activity.findViewById<Button>(R.id.continue_button)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The main screen is opened with "/login-url" as its deepLinkKey and not with the sign-in
        // activity directly.
        assertEquals("/login-url", next.getStringExtra("deepLinkKey"))
        assertEquals("viewer@example.com", next.getStringExtra("EXTRA_USER_EMAIL"))
    }
}
