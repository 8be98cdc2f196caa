package account

import browse.notCalled
import android.os.Looper
import app.analytics2.SessionCallback
import auth.AuthProvider
import authentication.AuthSessionRegistration
import kotlinx.coroutines.runBlocking
import login.UserLoggedState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import tv.tou.android.authentication.viewmodels.OttAccountViewModel

/**
 * The account page follows the user's session; signing out through the session ends the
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
        val session = standIn.session()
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
