/*
 * Runs the Facebook sign-in across three activities by hand. Robolectric only records activities
 * started for a result, so the test builds each one from its recorded intent and hands results
 * back with receiveResult, first to the social screen and then to the main screen. A
 * LoginRadiusStandIn server runs next to the StubBackend, and both are shut down after the test.
 */
package account

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import app.injection.App
import app.injection.AppComponent
import app.login.LoginFragment
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.ui.facebook.FacebookLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import stubloginradius.LoginRadiusStandIn
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog

/**
 * Social sign-in on the phone, from the launcher: the sign-in selector's Facebook button starts the social sign-in screen,
 * which runs Facebook's sign-in (not rebuilt: it answers with the viewer's Facebook token, as its SDK does); the token goes
 * through the LoginRadius stand-in (at its own hosts) for a JWT, which the B2C stand-in exchanges for the viewer's tokens.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialSignInTest {

    private val backend = StubBackend()
    private val loginRadius = LoginRadiusStandIn(apiKey = "<loginradius-api-key>")

    @After
    fun tearDown() {
        // Both servers are shut down, the LoginRadius one as well as the backend.
        backend.shutdown()
        loginRadius.shutdown()
    }

    @Test
    fun theFacebookButtonSignsIn() {
        // The LoginRadius server is started before the phone so it is already listening when the
        // token is exchanged.
        loginRadius.start()
        val main = PhoneStart.accountTab(backend)
        PhoneStart.tap(PhoneStart.await(main) { it is LoginFragment && it.isResumed }.requireView(), main.getString(R.string.sign_up_tv_button))
        val selector = PhoneStart.await(main) { it is SelectSignInFragmentDialog }.requireView()
        PhoneStart.savePng(selector.rootView, "phone-sign-in-selector")
        // Before anything is tapped, the selector must show its title and the Apple, Google and
        // Facebook buttons.
        assertTrue(listOf(R.string.signInTitle, R.string.sign_in_apple, R.string.sign_in_google, R.string.sign_in_facebook)
            .all { main.getString(it) in TvStart.texts(selector) })
        PhoneStart.tap(selector, main.getString(R.string.sign_in_facebook))

        val social = shadowOf(main).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(social.intent.component!!.className) as Class<Activity>, social.intent).setup().get()
        val facebook = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FacebookLoginActivity::class.java.name, facebook.intent.component?.className)
        // The Facebook screen is never run; its reply is built by hand as a Success carrying
        // "facebook-token" under the "login_result" extra.
        val signedInAtFacebook = Intent().putExtra("login_result", SocialLoginResult.Success("facebook-token", SocialProvider.FACEBOOK))
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_OK, signedInAtFacebook)
        assertTrue(StartSupport.idleUntil { screen.isFinishing })
        // The social screen's code and result intent are handed to the main activity as the answer
        // to the request it recorded.
        shadowOf(main).receiveResult(social.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        // The account name comes from the tokens the exchange returned, and the list must hold
        // exactly that one account.
        assertEquals(listOf("viewer@example.com"), AccountManager.get(main).accounts.map { it.name })
    }
}
