package account

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.login.config.SocialLoginConfiguration
import app.social.SocialLoginService
import ca.cbc.android.cbctv.R
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.ui.google.TvGoogleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginContract
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartSupport
import stubbackend.StubBackend
import stubgoogledevice.GoogleDeviceFlowStandIn
import stubloginradius.LoginRadiusStandIn

/**
 * Social sign-in on a TV: the social sign-in started for Google opens the device-code screen, which shows the code the user
 * approves elsewhere; its Google token is exchanged through LoginRadius for the JWT the sign-in screen gets back.
 */
@RunWith(RobolectricTestRunner::class)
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
        StartSupport.selectStubBackend(backend)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)

        val social = Robolectric.buildActivity(
            SocialLoginActivity::class.java, SocialLoginContract().createIntent(app, SocialProvider.GOOGLE),
        ).setup().get()
        val launch = shadowOf(social).nextStartedActivityForResult
        assertEquals(TvGoogleLoginActivity::class.java.name, launch.intent.component?.className)

        val tv = Robolectric.buildActivity(TvGoogleLoginActivity::class.java, launch.intent).setup().get()
        val userCode = tv.findViewById<TextView>(R.id.user_code)!!
        check(idleUntil { userCode.text.isNotEmpty() })
        google.approve(userCode.text.toString())
        check(idleUntil { tv.isFinishing })

        shadowOf(social).receiveResult(launch.intent, shadowOf(tv).resultCode, shadowOf(tv).resultIntent)
        check(idleUntil { social.isFinishing })
        val result = SocialLoginContract().parseResult(shadowOf(social).resultCode, shadowOf(social).resultIntent)
        assertEquals(SocialProvider.GOOGLE, (result as SocialLoginResult.Success).provider)
        assertTrue(result.token.isNotEmpty())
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
