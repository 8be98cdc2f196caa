package account

import account.service.AccountManagerService
import account.service.LoginApiService
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ClientCredentialsService
import api.JwtLoginRetrofitService
import api.LoginRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.logging2.AnalyticsListener
import logcat.LogcatLogger
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.StubBackend

/**
 * The account tests' shared setup: the backend stand-in, a sign-in configuration pointed at it, and the
 * program's token service and system-account store over it. Call [shutdown] after the test.
 */
internal class TokenStandIn {
    val backend = StubBackend()
    val base = backend.start()
    val app: Context = ApplicationProvider.getApplicationContext()
    val configuration = LoginApiServiceConfiguration(
        tenantId = "tenant", tenantDomain = "tenant.b2clogin.example", b2cTenant = "tenant",
        accountType = "tv.tou.android.account", serviceUrl = base, timeout = 10, clientId = "client",
        clientSecret = "secret", apiScopes = "profile", context = 0,
    )
    val logger = LogcatLogger()
    val systemAccounts: AccountManager = AccountManager.get(app)
    val accounts = AccountManagerService(systemAccounts, configuration.accountType, logger)

    /** The token services at the stand-in; the program builds them at the B2C tenant's https address. */
    fun <T> service(type: Class<T>): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    val tokens = LoginApiService(
        configuration, logger, object : AnalyticsListener {},
        service(LoginRetrofitService::class.java), service(JwtLoginRetrofitService::class.java),
        service(ClientCredentialsService::class.java),
    )

    fun shutdown() = backend.shutdown()
}
