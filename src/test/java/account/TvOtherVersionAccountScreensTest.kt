package account

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.authentication.signin.TvLoginFailureActivity
import com.brivevex.cbcapplication.tv.authentication.signin.TvSignInActivity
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

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** The stand-in selected on a leanback device, as the TV launcher runs. */
    private fun startOnTv() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        StartSupport.selectStubBackend(backend)
    }

    @Test
    fun loginFailureNamesTheProviderAndTryAgainOpensTheProgramsSignIn() {
        startOnTv()
        val intent = Intent(app, TvLoginFailureActivity::class.java)
            .putExtra("EXTRA_LOGIN_TYPE", TvSignInActivity.LoginType.LOGIN_TYPE_GOOGLE)
        val activity = Robolectric.buildActivity(TvLoginFailureActivity::class.java, intent).setup().get()

        assertEquals(app.getString(R.string.google_login_failed), activity.findViewById<TextView>(R.id.error_title)!!.text.toString())
        activity.findViewById<Button>(R.id.buttonTryAgain)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityTv::class.java.name, next.component?.className)
        assertEquals("/login-url", next.getStringExtra("deepLinkKey"))
        assertTrue(activity.isFinishing)
    }
}
