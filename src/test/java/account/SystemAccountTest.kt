package account

import account.service.AccountApiService
import account.service.AccountManagerService
import account.service.LoginApiService
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ClientCredentialsService
import api.JwtLoginRetrofitService
import api.LoginRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.account.auth.UserProfileApi
import app.logging2.AnalyticsListener
import errors.LoginError
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.StubBackend
import tv.tou.android.authentication.activities.TouTvAuthenticatorActivity
import tv.tou.android.authentication.services.AccountAuthenticator
import java.lang.reflect.Proxy

/**
 * J27: an e-mail and password sign-in against the token stand-in adds the system account with its
 * tokens, the program's authenticator hands its access token out, and its refresh token gives a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SystemAccountTest {

    private val backend = StubBackend()
    private val base = backend.start()

    @After
    fun stop() = backend.shutdown()

    /** The token services at the stand-in; the program builds them at the B2C tenant's https address. */
    private fun <T> service(type: Class<T>): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    @Test
    fun signInAddsTheSystemAccount() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val configuration = LoginApiServiceConfiguration(
            tenantId = "tenant", tenantDomain = "tenant.b2clogin.example", b2cTenant = "tenant",
            accountType = "tv.tou.android.account", serviceUrl = base, timeout = 10, clientId = "client",
            clientSecret = "secret", apiScopes = "profile", context = 0,
        )
        val logger = LogcatLogger()
        val tokens = LoginApiService(
            configuration, logger, object : AnalyticsListener {},
            service(LoginRetrofitService::class.java), service(JwtLoginRetrofitService::class.java),
            service(ClientCredentialsService::class.java),
        )
        val systemAccounts = AccountManager.get(app)
        val accountManagerService = AccountManagerService(systemAccounts, configuration.accountType, logger)
        val profileNotCalled = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            error("not called")
        } as UserProfileApi
        val signIn = AccountApiService(accountManagerService, logger, tokens, profileNotCalled)

        val refused = signIn.loginWithPassword("viewer@example.com", "wrong-password")
        assertTrue((refused as ApiResult.Failure).error is LoginError.ValidationError)
        assertEquals(0, systemAccounts.getAccountsByType(configuration.accountType).size)

        val grant = (signIn.loginWithPassword("viewer@example.com", "viewer-password") as ApiResult.Success).data
        val account = systemAccounts.getAccountsByType(configuration.accountType).single()
        assertEquals("viewer@example.com", account.name)

        val authenticator = AccountAuthenticator(app, TouTvAuthenticatorActivity::class.java, accountManagerService)
        val answer = authenticator.getAuthToken(null, account, "access_token", null)!!
        assertEquals(grant.accessToken, answer.getString(AccountManager.KEY_AUTHTOKEN))

        val refreshed = (signIn.getAnonymousToken() as ApiResult.Success).data
        assertNotEquals(grant.accessToken, refreshed)
        assertEquals(refreshed, systemAccounts.peekAuthToken(account, "access_token"))
    }
}
