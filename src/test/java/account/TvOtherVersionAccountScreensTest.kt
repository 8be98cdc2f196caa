/*
 * Opens several TV account activities directly from their intents, against the StubBackend
 * selected on a device that reports the leanback feature, and checks what each does: login failure
 * and retry, e-mail collection, premium upgrade, Amazon upsell and sign-up. startOnTv runs before
 * any activity is built; signedInOnTv also stores a returning viewer and waits until the session
 * reports signed in. The looper is paused, so each asynchronous outcome is awaited with
 * StartSupport.idleUntil.
 */
package account

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import com.brivevex.cbcapplication.tv.authentication.signup.TvSignUpActivity
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import com.brivevex.cbcapplication.tv.authentication.premiuminfo.TvPremiumInfoActivity
import com.brivevex.cbcapplication.tv.authentication.premiuminfo.upsell.TvAmazonUpsellActivity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import com.brivevex.cbcapplication.tv.authentication.accountinfo.TvCollectEmailActivity
import com.lannovo.login.TvLoginEditText
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.authentication.signin.TvLoginFailureActivity
import com.brivevex.cbcapplication.tv.authentication.signin.TvSignInActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv

/**
 * The other version's TV account screens, each opened from its intent in the program on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvOtherVersionAccountScreensTest {

    /**
     * A new backend for each test, stopped in tearDown.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /**
     * A getter, so each use fetches the application context instead of holding one from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** The stand-in selected on a leanback device, as the TV launcher runs. */
    private fun startOnTv() {
        // Reporting FEATURE_LEANBACK makes the package manager present this as a TV device.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // Must run before an activity is built, so the program talks to this backend.
        StartSupport.selectStubBackend(backend)
    }

    @Test
    fun loginFailureNamesTheProviderAndTryAgainOpensTheProgramsSignIn() {
        startOnTv()
        // The Google login type is what makes the expected title google_login_failed.
        val intent = Intent(app, TvLoginFailureActivity::class.java)
            .putExtra("EXTRA_LOGIN_TYPE", TvSignInActivity.LoginType.LOGIN_TYPE_GOOGLE)
        val activity = Robolectric.buildActivity(TvLoginFailureActivity::class.java, intent).setup().get()

        assertEquals(app.getString(R.string.google_login_failed), activity.findViewById<TextView>(R.id.error_title)!!.text.toString())
        // Try again must open the main TV activity with the login deep link, and the failure
        // screen must finish.
        activity.findViewById<Button>(R.id.buttonTryAgain)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityTv::class.java.name, next.component?.className)
        // The deep link travels as the deepLinkKey extra, with the value /login-url.
        assertEquals("/login-url", next.getStringExtra("deepLinkKey"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun collectEmailSavesTheAddressOnTheAccount() {
        val graph = signedInOnTv()
        // The screen receives an access token through the ACCOUNT_ACCESS_TOKEN extra.
        val intent = Intent(app, TvCollectEmailActivity::class.java).putExtra("ACCOUNT_ACCESS_TOKEN", "access-1")
        val activity = Robolectric.buildActivity(TvCollectEmailActivity::class.java, intent).setup().get()

        activity.findViewById<TvLoginEditText>(R.id.email_field)!!.editText.setText("tv@example.com")
        activity.findViewById<Button>(R.id.continue_button)!!.performClick()

        // Saving is asynchronous, so the test waits for the activity to finish before reading its
        // result.
        assertTrue(StartSupport.idleUntil { activity.isFinishing })
        // The address must land both in the result extra and on the user that the graph's
        // accountService returns.
        assertEquals("SIGN_IN_COLLECT_EMAIL_SUCCESS", shadowOf(activity).resultIntent.getStringExtra("SIGN_IN_COLLECT_EMAIL_RESULT"))
        assertEquals("tv@example.com", graph.accountService.getUser()?.email)
    }

    /** A returning viewer on TV, signed in again as the app's initializer does at a start. */
    private fun signedInOnTv(): AppComponent {
        // Stored before startOnTv, so the start finds the returning viewer's credentials.
        account.ReturningViewer.store(app)
        startOnTv()
        val graph = app.generatedComponent() as AppComponent
        // initService runs in a coroutine that is never joined; the idleUntil below waits until
        // the session reports signed in.
        CoroutineScope(Dispatchers.IO).launch { graph.authSession.initService() }
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        return graph
    }

    @Test
    fun premiumUpgradeTellsThatTheStoreDoesNotSell() {
        signedInOnTv()
        // Built with no intent, since the screen needs no extras.
        val activity = Robolectric.buildActivity(TvPremiumInfoActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.upgrade_button)!!.performClick()

        lateinit var dialog: Intent
        // Waits for the next started activity and keeps it, because the dialog starts
        // asynchronously after the click.
        assertTrue(StartSupport.idleUntil { shadowOf(activity).nextStartedActivity?.also { dialog = it } != null })
        assertEquals(DialogActivity::class.java.name, dialog.component?.className)
        // The extras are searched by value, not by key, so the test requires only that some extra
        // equals the billing error title.
        assertTrue(dialog.extras!!.keySet().map { dialog.extras!!.get(it) }.contains(app.getString(R.string.premium_billing_error_title)))
    }

    @Test
    fun amazonUpsellShowsTheStoresRefusal() {
        signedInOnTv()
        val activity = Robolectric.buildActivity(TvAmazonUpsellActivity::class.java).setup().get()

        // The refusal arrives asynchronously; once the error view shows, the retry button must be
        // visible too.
        assertTrue(StartSupport.idleUntil { activity.findViewById<View>(R.id.error_view)!!.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.retry_button)!!.visibility)
    }

    @Test
    fun signUpCreatesTheAccountWithItsPostalCodeAndGoesHome() {
        startOnTv()
        val activity = Robolectric.buildActivity(TvSignUpActivity::class.java).setup().get()
        // A local helper that fills the text field inside each TvLoginEditText by view id.
        fun type(id: Int, text: String) = activity.findViewById<TvLoginEditText>(id)!!.editText.setText(text)

        type(R.id.tv_first_name_text, "Alex")
        type(R.id.tv_last_name_text, "New")
        type(R.id.tv_email_text, "tv-new@example.com")
        type(R.id.tv_email_confirmation, "tv-new@example.com")
        type(R.id.tv_password_text, "new-password")
        // The confirmation differs on purpose, so the first press must be refused with the
        // password mismatch message.
        type(R.id.tv_password_confirmation, "other-password")
        type(R.id.tv_postal_code_text, "K1A 0B1")
        activity.findViewById<Button>(R.id.sign_up_button)!!.performClick()
        // The mismatch message must show on the confirmation field itself.
        assertTrue(StartSupport.shows(activity.findViewById(R.id.tv_password_confirmation)!!, app.getString(R.string.password_match_invalid)))

        // With the passwords matching, the second press submits the form.
        type(R.id.tv_password_confirmation, "new-password")
        activity.findViewById<Button>(R.id.sign_up_button)!!.performClick()

        assertTrue(StartSupport.idleUntil { activity.isFinishing })
        // The backend must have registered the e-mail as an account, and its stored profile must
        // hold the postal code as typed.
        assertTrue("tv-new@example.com" in backend.registeredAccounts)
        assertEquals("K1A 0B1", backend.registeredProfiles["tv-new@example.com"]!!["postalCode"]!!.jsonPrimitive.content)
        // After sign-up the screen finishes and starts the main TV activity.
        assertEquals(MainActivityTv::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
