package account

import android.app.Activity
import android.content.Intent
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

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val graph get() = app.generatedComponent() as AppComponent

    @Test
    fun signOutEndsTheSessionAndOpensTheMainScreen() {
        account7.ReturningViewer.store(app)
        StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        app.cacheDir.resolve("leftover").writeText("cached")

        val activity = Robolectric.buildActivity(SignOutActivity::class.java).setup().get()

        assertTrue(StartSupport.idleUntil { !graph.authSession.isLoggedIn() })
        assertFalse(app.cacheDir.resolve("leftover").exists())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appleSignInLoadsTheProgramsPageAndReturnsItsToken() {
        StartSupport.selectStubBackend(backend)
        val controller = Robolectric.buildActivity(AppleSignInActivity::class.java).setup()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(ca.cbc.android.cbctv.R.id.web_view)!!
        assertEquals("https://appleid.example/", shadowOf(webView).lastLoadedUrl)

        // The page redirects to the sign-in service's return address with the token.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://return.example/apple?token=lr-token-1#done")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("lr-token-1", shadowOf(activity).resultIntent.getStringExtra("LR_TOKEN"))
    }
}
