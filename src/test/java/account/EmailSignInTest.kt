package account

import account.service.AccountApiService
import account.service.AccountManagerService
import account.service.LoginApiService
import account.service.UserAccountService
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ClientCredentialsService
import api.JwtLoginRetrofitService
import api.LoginRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.account.auth.UserProfileApi
import app.logging2.AnalyticsListener
import app.logging3.EventBuffer
import com.syvetro.fx.api.login.models.AuthenticationState
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import messaging.contract.StringMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.StubBackend
import java.lang.reflect.Proxy

/**
 * J23: the account service signs in with e-mail and password against the stand-in, keeps the
 * session in the system account, reads the user from the account server and tells its listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailSignInTest {

    private val backend = StubBackend()
    private val base = backend.start()

    @After
    fun stop() = backend.shutdown()

    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not called here")
        } as T

    /** The token services at the stand-in; the program builds them at the B2C tenant's https address. */
    private fun <T> service(type: Class<T>): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    @Test
    fun signInKeepsTheSessionAndReadsTheUser() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val configuration = LoginApiServiceConfiguration(
            tenantId = "tenant", tenantDomain = "tenant.b2clogin.example", b2cTenant = "tenant",
            accountType = "tv.tou.android.account", serviceUrl = base, timeout = 10, clientId = "client",
            clientSecret = "secret", apiScopes = "profile", context = 0,
        )
        val logger = LogcatLogger()
        val accounts = AccountManagerService(AccountManager.get(app), configuration.accountType, logger)
        val preferences = object : StringMessenger {
            val values = mutableMapOf<String, Any?>()
            override fun <V> put(key: String, value: V) { values[key] = value }
            @Suppress("UNCHECKED_CAST") override fun <V> get(key: String): V? = values[key] as V?
            override fun <V> replace(key: String, value: V): V? = get<V>(key).also { put(key, value) }
            override fun remove(key: String) { values.remove(key) }
        }
        val tokens = LoginApiService(
            configuration, logger, object : AnalyticsListener {},
            service(LoginRetrofitService::class.java), service(JwtLoginRetrofitService::class.java),
            service(ClientCredentialsService::class.java),
        )
        // The token calls go to the stand-in; the account server calls are the service's own.
        val accountService = UserAccountService(
            configuration, notCalled(), notCalled<EventBuffer>(), accounts, preferences, logger, { error("no log") },
            authenticationService = AccountApiService(accounts, logger, tokens, notCalled<UserProfileApi>()),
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
        assertEquals("viewer@example.com", AccountManager.get(app).getAccountsByType(configuration.accountType).single().name)
    }
}
