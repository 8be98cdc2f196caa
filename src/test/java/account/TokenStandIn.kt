/*
 * Builds, for the account tests, one StubBackend together with the program's real sign-in stack
 * pointed at it: a login configuration whose serviceUrl is the backend's base, Retrofit services
 * on that base, a system-account store, and a UserAccountService over an in-memory preferences
 * map. remote, session and settings then assemble an OttRemote, an OttAuthenticationServiceImpl
 * session and a configuration repository from those pieces. A test usually builds remote, passes
 * it to session, then builds billing on settings. Properties are initialised in declaration order,
 * so the backend starts when the object is created and must be stopped with shutdown.
 */
package account

import account.service.AccountApiService
import account.service.AccountManagerService
import account.service.LoginApiService
import account.service.UserAccountService
import account.service.UserProfileApiService
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountsRetrofitService
import api.ClientCredentialsService
import api.JwtLoginRetrofitService
import api.LoginRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.logging2.AnalyticsListener
import app.logging3.EventBuffer
import app.mapper.ProfileAccountMapper
import app.mapper.ProfileMessageMapper
import app.mapper.SubscriptionDtoMapper
import app.mapper.SubscriptionPlanMapper
import app.mapper.SubscriptionProductMapper
import app.mapper.SubscriptionPromoMapper
import app.mapper.UserIdentityMapper
import app.mapper.UserProfileMapper
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import logcat.LogcatLogger
import messaging.contract.StringMessenger
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.StubBackend
import api.OttRemoteService
import api.SessionController
import app.subscription2.SubscriptionLogger
import auth.TokenRefreshInterceptor
import browse.appSettings
import browse.feedAt
import browse.notCalled
import dispatch.AvailableDispatchers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import result.ApiResult
import result.Result
import account.service.AnalyticsListenerRegistry
import crashlytics.CrashlyticsRcIdService
import login.analytics.AccountAnalyticsDispatcher
import ott.authentication.AuthStateRepository
import ott.authentication.OttAuthenticationServiceImpl
import preferences.GemAnalyticsPreferences
import repository.AppConfigurationRepository1
import userdata.UserRepositoryImpl
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.domain.appconfiguration.models.ApiVersion
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import tv.tou.android.domain.mailinglist.models.MailingListsSettings

/**
 * The account tests' shared setup: the backend stand-in, a sign-in configuration pointed at it, and the
 * program's token service and system-account store over it. Call [shutdown] after the test.
 */
internal class TokenStandIn {
    val backend = StubBackend()
    /**
     * start() runs during construction; every later field that uses base, including the
     * configuration's serviceUrl and each Retrofit service, relies on this having run first.
     */
    val base = backend.start()
    val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * accountType is also the type under which system accounts are kept below.
     */
    val configuration = LoginApiServiceConfiguration(
        tenantId = "tenant", tenantDomain = "tenant.b2clogin.example", b2cTenant = "tenant",
        accountType = "tv.tou.android.account", serviceUrl = base, timeout = 10, clientId = "client",
        clientSecret = "secret", apiScopes = "profile", context = 0,
    )
    val logger = LogcatLogger()
    val systemAccounts: AccountManager = AccountManager.get(app)
    /**
     * System accounts are kept under configuration.accountType, so a test that lists accounts by
     * type must use that value.
     */
    val accounts = AccountManagerService(systemAccounts, configuration.accountType, logger)

    /** The token services at the stand-in; the program builds them at the B2C tenant's https address. */
    fun <T> service(type: Class<T>): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    /**
     * LoginApiService gets a no-op analytics listener and three Retrofit services, all built on
     * the same base.
     */
    val tokens = LoginApiService(
        configuration, logger, object : AnalyticsListener {},
        service(LoginRetrofitService::class.java), service(JwtLoginRetrofitService::class.java),
        service(ClientCredentialsService::class.java),
    )

    /**
     * In-memory preferences: values are stored untyped and cast back on get, so reading a key with
     * a type other than the one it was put with fails only where the value is used.
     */
    val preferences = object : StringMessenger {
        val values = mutableMapOf<String, Any?>()
        // put overwrites any earlier value for the key.
        override fun <V> put(key: String, value: V) { values[key] = value }
        @Suppress("UNCHECKED_CAST") override fun <V> get(key: String): V? = values[key] as V?
        override fun <V> replace(key: String, value: V): V? = get<V>(key).also { put(key, value) }
        // Removing an absent key leaves the map unchanged.
        override fun remove(key: String) { values.remove(key) }
    }

    /** The program's account service: the token calls and the account server's calls go to the stand-in. */
    val accountService = UserAccountService(
        configuration, notCalled(), notCalled<EventBuffer>(), accounts, preferences, logger, { error("no log") },
        authenticationService = AccountApiService(
            accounts, logger, tokens,
            UserProfileApiService(configuration, logger, object : AnalyticsListener {}, service(AccountsRetrofitService::class.java), Dispatchers.IO),
        ),
        advertisingIdService = notCalled(),
        dispatcherProvider = object : DispatcherProvider {
            // Both dispatchers are IO, so work the service posts to its main dispatcher runs off
            // the main thread in these tests.
            override val mainDispatcher = Dispatchers.IO
            override val ioDispatcher = Dispatchers.IO
        },
    )

    /** The program's OttRemote on the stand-in, for the signed-in viewer's calls (App is not in the build yet). */
    fun remote(subscriptionLog: SubscriptionLogger = notCalled()): OttRemote {
        // A pass-through interceptor that forwards each request unchanged; it fills both plain
        // interceptor slots of ApiServiceProvider.
        val pass = Interceptor { it.proceed(it.request()) }
        // The token lookup always answers Success with the fixed viewer-token, so signed-in calls
        // carry that token without any refresh exchange.
        val signedIn = TokenRefreshInterceptor({ ApiResult.Success("viewer-token") }, logger)
        val api = ApiServiceProvider(feedAt(base), OkHttpClient(), pass, pass, SessionController::class.java, signedIn)
        // All three dispatcher slots of AvailableDispatchers get IO.
        val io = Dispatchers.IO
        // Only the profile mappers, ProfileAccountMapper, the logger and subscriptionLog are real;
        // every other collaborator is notCalled().
        return OttRemote(
            api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
            notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
            notCalled(), notCalled(), notCalled(),
            UserProfileMapper(
                logger, SubscriptionDtoMapper(logger, SubscriptionProductMapper(logger, SubscriptionPlanMapper(logger))),
                SubscriptionPromoMapper(logger), ProfileMessageMapper(logger), UserIdentityMapper(logger),
            ),
            notCalled(), notCalled(), notCalled(), ProfileAccountMapper(logger), notCalled(), logger, notCalled(), subscriptionLog,
        )
    }

    /** The program's session (the AuthSession) over [accountService] and the viewer's profile at [remote], as App's graph joins them. */
    fun session(remote: OttRemoteService = notCalled()): OttAuthenticationServiceImpl {
        // The same registry instance goes to the analytics dispatcher and to the session.
        val registry = AnalyticsListenerRegistry()
        // accountService is handed over as lambdas, and remote fills three slots; the default
        // notCalled() suits tests that never load a profile.
        return OttAuthenticationServiceImpl(
            { accountService }, UserRepositoryImpl(remote), AccountAnalyticsDispatcher(registry), registry,
            AuthStateRepository { accountService },
            object : CrashlyticsRcIdService {
                // The crash-reporting callbacks do nothing here.
                override fun onError(message: String) {}
                override fun onDismiss() {}
            },
            AvailableDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.Main), remote, remote,
            appSettings(app), GemAnalyticsPreferences(app), notCalled(),
        )
    }

    /** The configuration repository answering one environment's settings with these mailing lists and subscription settings. */
    fun settings(mailingLists: List<MailingListsSettings> = emptyList(), subscription: SubscriptionSettings? = null): AppConfigurationRepository1 {
        // Every URL and endpoint is blank or null; only the two mailing list ids,
        // subscriptionSettings and mailingListsSettings carry values, and the identity settings
        // hold empty strings.
        val configuration = ApiConfiguration(
            ApiVersion("1.0"), "", "", "", endpointProfiling = "", mailingListId = "newsletter", mailingListIdPartner = "partners",
            endpointMetrik = "", endpointValidationMedia = "", endpointMetaMedia = "", endpointLogstash = "",
            deepLinkingRelativePathExclusions = emptyList(), termsAndConditionsUrl = "", faqUrl = "",
            subscriptionSettings = subscription, mailingListsSettings = mailingLists,
            identityManagementSettings = IdentityManagementSettings(
                "", null, "", "", "", "", "", null, null, ROPC(""), ClientCredentials(""), TokenExchange(""), "",
            ),
            privacyUrl = null, helpUrl = null, passwordUrl = null, membershipCenterUrl = null, subscriptionTermsUrl = null,
            personalDataUrl = null, accessibilityUrl = null, accessibilityCommentsUrl = null,
        )
        // Both methods succeed with the same configuration, so a refresh never changes what
        // getConfiguration returns.
        return object : AppConfigurationRepository1 {
            override suspend fun refreshConfigurationIfStale() = Result.success(configuration)
            override suspend fun getConfiguration() = Result.success(configuration)
        }
    }

    /**
     * Stops the backend started at construction.
     */
    fun shutdown() = backend.shutdown()
}
