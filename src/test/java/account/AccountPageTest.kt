package account

import account.service.AnalyticsListenerRegistry
import android.os.Looper
import app.analytics2.SessionCallback
import app.messaging.callbacks.MessageListener
import auth.AuthProvider
import authentication.AuthSessionRegistration
import dispatch.AvailableDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login.UserLoggedState
import login.analytics.AccountAnalyticsDispatcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ott.authentication.AuthStateRepository
import ott.authentication.OttAuthenticationServiceImpl
import preferences.GemAnalyticsPreferences
import result.Result
import tv.tou.android.authentication.viewmodels.OttAccountViewModel

/**
 * J26: the account page follows the user's session; signing out through the session ends the
 * account service's session (its tokens dropped) and the page turns to signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountPageTest {

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun signOutEndsTheSessionThePageShows() = runBlocking {
        val accountService = standIn.accountService
        val registry = AnalyticsListenerRegistry()
        val session = OttAuthenticationServiceImpl(
            { accountService }, notCalled(), AccountAnalyticsDispatcher(registry), registry,
            AuthStateRepository { accountService },
            object : MessageListener {
                override fun onError(message: String) {}
                override fun onDismiss() {}
            },
            AvailableDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.Main), notCalled(), notCalled(),
            standIn.appSettings(), GemAnalyticsPreferences(standIn.app), notCalled(),
        )
        session.initService()
        accountService.login("viewer@example.com", "viewer-password")
        val page = OttAccountViewModel(
            notCalled(), AuthSessionRegistration(session), AuthProvider { session },
            object : SessionCallback {
                override fun onStart() {}
                override fun onStop() {}
            },
            UserLoggedState(session),
        )
        assertTrue(page.loggedInStateFlow.value)

        assertTrue(session.logout() is Result.Success)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.loggedInStateFlow.value)
        assertFalse(accountService.isLoggedIn())
    }
}
