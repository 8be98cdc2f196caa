package account

import android.accounts.AccountManager
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.syvetro.gemsocialloginlibrary.ui.google.TvGoogleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginActivity
import java.time.Duration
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
import stubgoogledevice.GoogleDeviceFlowStandIn
import stubloginradius.LoginRadiusStandIn
import tv.tou.android.authentication.views.SelectSignInFragmentTv
import ui.text.MyAccountFragment

/**
 * Social sign-in on a TV, from the launcher: the sign-in choice's Google button opens the device-code screen, which shows
 * the code the viewer approves elsewhere; its Google token goes through LoginRadius and B2C, the viewer is signed in, the
 * system account is kept and the account page shows the signed-in tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvGoogleSignInTest {

    private val backend = StubBackend()
    private val google = GoogleDeviceFlowStandIn(clientId = "<tv-google-client-id>", clientSecret = "<tv-google-client-secret>")
    private val loginRadius = LoginRadiusStandIn(apiKey = "<loginradius-api-key>")

    @After
    fun stop() {
        backend.shutdown()
        google.shutdown()
        loginRadius.shutdown()
    }

    @Test
    fun googleOnTvSignsInWithTheDeviceCode() {
        google.start() // the stand-ins answer at the hosts that App's social sign-in settings name
        loginRadius.start()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) // an Android TV device
        val tv = TvStart.signInChoice(backend)
        val selector = StartSupport.shownFragments(tv).filterIsInstance<SelectSignInFragmentTv>().first().requireView()
        TvStart.pressButton(tv, TvStart.find<Button>(selector, "Google")!!)

        val toSocial = shadowOf(tv).nextStartedActivityForResult
        val social = Robolectric.buildActivity(SocialLoginActivity::class.java, toSocial.intent).setup().get()
        val launch = shadowOf(social).nextStartedActivityForResult
        assertEquals(TvGoogleLoginActivity::class.java.name, launch.intent.component?.className)
        val device = Robolectric.buildActivity(TvGoogleLoginActivity::class.java, launch.intent).setup().get()
        val userCode = device.findViewById<TextView>(R.id.user_code)!!
        check(idleUntil { userCode.text.isNotEmpty() })
        google.approve(userCode.text.toString())
        check(idleUntil { device.isFinishing })
        shadowOf(social).receiveResult(launch.intent, shadowOf(device).resultCode, shadowOf(device).resultIntent)
        check(idleUntil { social.isFinishing })
        shadowOf(tv).receiveResult(toSocial.intent, shadowOf(social).resultCode, shadowOf(social).resultIntent)

        val graph = app.generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        assertEquals(1, AccountManager.get(tv).accounts.size)
        TvStart.focusTab(tv, tv.getString(R.string.my_account_tab_account))
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is MyAccountFragment && it.view != null } })
    }

    /** Runs the main looper, its clock too (the screen polls for the token every interval), until [done] holds. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        return done()
    }
}
