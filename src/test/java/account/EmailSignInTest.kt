package account

import com.syvetro.fx.api.login.models.AuthenticationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

/**
 * J23: the account service signs in with e-mail and password against the stand-in, keeps the
 * session in the system account, reads the user from the account server and tells its listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailSignInTest {

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun signInKeepsTheSessionAndReadsTheUser() = runBlocking {
        val configuration = standIn.configuration
        val accountService = standIn.accountService
        val states = mutableListOf<AuthenticationState>()
        accountService.getAuthenticationState("test") { states += it }

        val user = (accountService.login("viewer@example.com", "viewer-password") as ApiResult.Success).data
        assertEquals("rc-0001", user.rcId)
        assertTrue(accountService.isLoggedIn())
        assertEquals(listOf(AuthenticationState.LOGGED_IN), states)
        assertEquals("viewer@example.com", standIn.systemAccounts.getAccountsByType(configuration.accountType).single().name)
    }
}
