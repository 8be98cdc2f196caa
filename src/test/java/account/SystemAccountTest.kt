/*
 * Starts the phone app as a returning viewer against the StubBackend, then drives the program's
 * AuthenticatorService directly, as Android's AccountManager would. The token it hands out must
 * equal the one AccountManager already caches for the single system account. Its addAccount
 * intent, once launched, must go on to SplashScreenActivity. With the looper paused, the test
 * waits through StartSupport.idleUntil for sign-in to finish.
 */
package account

import android.accounts.AccountManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.services.AuthenticatorService
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * The system account, as Android's accounts reach it: signed in, the program's authenticator service (bound as the manifest
 * declares it) hands the signed-in account's access token out, and its "add account" leads to the program's start.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SystemAccountTest {

    /**
     * A new backend for each test, stopped in tearDown.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theAuthenticatorServiceHandsOutTheSignedInAccountsToken() {
        // Stored before startPhone, so the start finds a returning viewer; the idleUntil below
        // then checks that the session signed in.
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend)
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val accounts = AccountManager.get(main)
        // single() fails the test unless exactly one system account exists.
        val account = accounts.accounts.single()

        // ACTION_AUTHENTICATOR_INTENT is the action under which Android binds account
        // authenticators.
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val service = Robolectric.buildService(AuthenticatorService::class.java, bind).create().get()
        service.onBind(bind)
        val authenticator = service.createAuthenticator(service)
        // The response argument is null, so the token must come back directly in the returned
        // bundle; !! fails the test if no bundle is returned.
        val answer = authenticator.getAuthToken(null, account, "access_token", null)!!
        // The token handed out must match the one already cached on the account for the same token
        // type.
        assertEquals(accounts.peekAuthToken(account, "access_token"), answer.getString(AccountManager.KEY_AUTHTOKEN))

        // The addAccount bundle must carry an Intent under KEY_INTENT; each !! fails the test if a
        // step is missing.
        val addAccount = authenticator.addAccount(null, account.type, null, null, null)!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        // The activity class is loaded by name from the intent's component, so the test does not
        // fix which activity addAccount names; setup() takes it through create, start and resume.
        val screen = Robolectric.buildActivity(Class.forName(addAccount.component!!.className) as Class<android.app.Activity>, addAccount).setup().get()
        // The launched screen must start SplashScreenActivity next.
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
