package account

import account.service.AccountApiService
import account.service.UserAccountService
import app.account.auth.UserProfileApi
import app.logging3.EventBuffer
import com.syvetro.fx.api.login.models.AuthenticationState
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.contract.StringMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import java.lang.reflect.Proxy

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

    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not called here")
        } as T

    @Test
    fun signInKeepsTheSessionAndReadsTheUser() = runBlocking {
        val configuration = standIn.configuration
        val logger = standIn.logger
        val accounts = standIn.accounts
        val preferences = object : StringMessenger {
            val values = mutableMapOf<String, Any?>()
            override fun <V> put(key: String, value: V) { values[key] = value }
            @Suppress("UNCHECKED_CAST") override fun <V> get(key: String): V? = values[key] as V?
            override fun <V> replace(key: String, value: V): V? = get<V>(key).also { put(key, value) }
            override fun remove(key: String) { values.remove(key) }
        }
        // The token calls go to the stand-in; the account server calls are the service's own.
        val accountService = UserAccountService(
            configuration, notCalled(), notCalled<EventBuffer>(), accounts, preferences, logger, { error("no log") },
            authenticationService = AccountApiService(accounts, logger, standIn.tokens, notCalled<UserProfileApi>()),
            advertisingIdService = notCalled(),
            dispatcherProvider = object : DispatcherProvider {
                override val mainDispatcher = Dispatchers.IO
                override val ioDispatcher = Dispatchers.IO
            },
        )
        val states = mutableListOf<AuthenticationState>()
        accountService.getAuthenticationState("test") { states += it }

        val user = (accountService.login("viewer@example.com", "viewer-password") as ApiResult.Success).data
        assertEquals("rc-0001", user.rcId)
        assertTrue(accountService.isLoggedIn())
        assertEquals(listOf(AuthenticationState.LOGGED_IN), states)
        assertEquals("viewer@example.com", standIn.systemAccounts.getAccountsByType(configuration.accountType).single().name)
    }
}
