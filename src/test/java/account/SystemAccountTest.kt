package account

import account.service.AccountApiService
import android.accounts.AccountManager
import app.account.auth.UserProfileApi
import errors.LoginError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import tv.tou.android.authentication.activities.TouTvAuthenticatorActivity
import tv.tou.android.authentication.services.AccountAuthenticator
import java.lang.reflect.Proxy

/**
 * The system account: an e-mail and password sign-in against the token stand-in adds the system account with its
 * tokens, the program's authenticator hands its access token out, and its refresh token gives a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SystemAccountTest {

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun signInAddsTheSystemAccount() = runBlocking {
        val configuration = standIn.configuration
        val systemAccounts = standIn.systemAccounts
        val accountManagerService = standIn.accounts
        val profileNotCalled = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            error("not called")
        } as UserProfileApi
        val signIn = AccountApiService(accountManagerService, standIn.logger, standIn.tokens, profileNotCalled)

        val refused = signIn.loginWithPassword("viewer@example.com", "wrong-password")
        assertTrue((refused as ApiResult.Failure).error is LoginError.ValidationError)
        assertEquals(0, systemAccounts.getAccountsByType(configuration.accountType).size)

        val grant = (signIn.loginWithPassword("viewer@example.com", "viewer-password") as ApiResult.Success).data
        val account = systemAccounts.getAccountsByType(configuration.accountType).single()
        assertEquals("viewer@example.com", account.name)

        val authenticator = AccountAuthenticator(standIn.app, TouTvAuthenticatorActivity::class.java, accountManagerService)
        val answer = authenticator.getAuthToken(null, account, "access_token", null)!!
        assertEquals(grant.accessToken, answer.getString(AccountManager.KEY_AUTHTOKEN))

        val refreshed = (signIn.getAnonymousToken() as ApiResult.Success).data
        assertNotEquals(grant.accessToken, refreshed)
        assertEquals(refreshed, systemAccounts.peekAuthToken(account, "access_token"))
    }
}
