/*
 * Requests identity tokens over Retrofit and turns each HTTP outcome into an ApiResult that holds
 * either a grant or a LoginError. Three Retrofit interfaces are either injected or, through the
 * secondary constructor, built by companion factories from the configuration plus any extra OkHttp
 * interceptors. Every public call switches to the IO dispatcher and maps a successful body through
 * toUserGrantResult or the client grant mapper. Non-success responses are sent to the analytics
 * listener first, then 401 maps to UnauthorizedError and other codes to HttpError. Social login
 * takes two steps: getAuthCodeFromJWT must yield a non-empty code before exchangeJwt sends the
 * matching verifier.
 */
package account.service

import api.ClientCredentialsService
import api.JwtLoginRetrofitService
import api.LoginRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.account.auth.TokenApi
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.networklog.toNetworkEvent
import auth.AuthCodeInterceptor
import auth2.RandomTokens
import com.syvetro.fx.api.login.errors.RedirectUrlException
import com.syvetro.fx.api.login.models.ClientAuthorizationGrant
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import com.syvetro.fx.api.login.models.dto.UserAuthorizationGrantDTO
import com.syvetro.fx.api.login.models.toClientAuthorizationGrant
import com.syvetro.fx.api.login.models.toUserAuthorizationGrant
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import errors.LoginError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.LazyRetrofitService
import network3.HttpClientFactory
import okhttp3.Interceptor
import result.ApiResult
import result.getOrNull
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Implements TokenApi and holds no mutable state, so its calls can run concurrently; each call
 * depends only on the configuration and the three services.
 */
class LoginApiService(
    private val configuration: LoginApiServiceConfiguration,
    private val logger: Logger,
    private val eventLogger: AnalyticsListener,
    private val loginRetrofitService: LoginRetrofitService,
    private val jwtLoginRetrofitService: JwtLoginRetrofitService,
    private val clientCredentialsService: ClientCredentialsService,

    ) : TokenApi {

    /**
     * Passes the same extraInterceptors array to all three factories. The factories sit in the
     * companion object so they can be called before delegating to the primary constructor.
     */
    constructor(
        configuration: LoginApiServiceConfiguration,
        logger: Logger,
        eventLogger: AnalyticsListener,
        vararg extraInterceptors: Interceptor,
    ) : this(
        configuration,
        logger,
        eventLogger,
        loginRetrofitService = createLoginService(configuration, extraInterceptors),
        jwtLoginRetrofitService = createJwtLoginService(configuration, extraInterceptors),
        clientCredentialsService = createClientCredentialsService(configuration, extraInterceptors),
    )

    /**
     * Sends the password grant with the client id, client secret and full scopes. Unlike the other
     * calls, it maps 400 to ValidationError carrying the raw error body text.
     */
    override suspend fun login(
        username: String,
        password: String,
    ): ApiResult<UserAuthorizationGrant, LoginError> = withContext(Dispatchers.IO) {
        try {
            val response = loginRetrofitService.loginWithCredentials(
                url = configuration.loginEndpointUrl,
                grantType = TokenGrantType.PASSWORD.value,
                clientId = configuration.clientId,
                clientSecret = configuration.clientSecret,
                username = username,
                password = password,
                scope = configuration.buildFullScopes(),
                responseType = "id_token",
            )

            if (response.isSuccessful) {
                toUserGrantResult(response.body())
            } else {
                // Reads the error body before any branching. A missing body becomes an empty
                // message, so a 400 with no body still gives ValidationError("").
                val errorMessage = response.errorBody()?.string() ?: ""
                logResponseError(response, "login")
                when (response.code()) {
                    401 -> ApiResult.Failure(LoginError.UnauthorizedError)
                    400 -> ApiResult.Failure(LoginError.ValidationError(errorMessage))
                    else -> ApiResult.Failure(LoginError.HttpError(response.code(), response.message()))
                }
            }
        } catch (e: Exception) {
            // An IOException (connection failure, timeout) becomes NetworkError. Any other
            // exception becomes HttpError with code -1, which callers can tell apart from a real
            // server status.
            if (e is IOException) {
                ApiResult.Failure(LoginError.NetworkError)
            } else {
                ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
            }
        }
    }

    /**
     * Sends only the refresh grant type and the token, with no client id or secret. A 400 is not
     * special-cased here, so it becomes HttpError(400, message).
     */
    override suspend fun login(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError> = withContext(Dispatchers.IO) {
        try {
            val response = loginRetrofitService.refreshUserToken(
                url = configuration.loginEndpointUrl,
                grantType = TokenGrantType.REFRESH_TOKEN.value,
                refreshToken = refreshToken,
            )
            if (response.isSuccessful) {
                toUserGrantResult(response.body())
            } else if (response.code() == 401) {
                logResponseError(response, "login")
                ApiResult.Failure(LoginError.UnauthorizedError)
            } else {
                logResponseError(response, "login")
                ApiResult.Failure(LoginError.HttpError(response.code(), response.message()))
            }
        } catch (e: Exception) {
            if (e is IOException) ApiResult.Failure(LoginError.NetworkError)
            else ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
        }
    }

    override suspend fun socialLogin(jwt: String): ApiResult<UserAuthorizationGrant, LoginError> = withContext(Dispatchers.IO) {
        // The verifier stays local and only its hash goes out in the first step. The same verifier
        // must then be sent in the exchange, so both values must come from this one call.
        val codeVerifier = RandomTokens.generateToken()
        val codeChallenge = RandomTokens.hashToBase64(codeVerifier)
        // getOrNull drops the failure reason. Unauthorized, network, redirect and HTTP failures
        // from the auth-code step therefore all surface as ValidationError("invalid auth code").
        val authCode = getAuthCodeFromJWT(jwt, codeChallenge).getOrNull()
        // Also catches a successful 302 that had no Auth-Code header, since getAuthCodeFromJWT
        // returns an empty string in that case.
        if (authCode.isNullOrEmpty()) {
            ApiResult.Failure(LoginError.ValidationError("invalid auth code"))
        } else {
            try {
                val response = jwtLoginRetrofitService.exchangeJwt(
                    url = configuration.loginEndpointUrl,
                    grantType = TokenGrantType.AUTHORIZATION_CODE.value,
                    codeVerifier = codeVerifier,
                    authCode = authCode
                )
                if (response.isSuccessful) {
                    toUserGrantResult(response.body())
                } else if (response.code() == 401) {
                    logResponseError(response, "socialLogin")
                    ApiResult.Failure(LoginError.UnauthorizedError)
                } else {
                    logResponseError(response, "socialLogin")
                    ApiResult.Failure(
                        LoginError.HttpError(
                            response.code(),
                            response.message()
                        )
                    )
                }
            } catch (e: Exception) {
                if (e is IOException) ApiResult.Failure(LoginError.NetworkError)
                else ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
            }
        }
    }

    /**
     * Refreshes through the JWT service, whose client carries the AuthCodeInterceptor, rather than
     * through the password-login service used by the other refresh overload.
     */
    override suspend fun socialLoginWithRefreshToken(refreshToken: String): ApiResult<UserAuthorizationGrant, LoginError> = withContext(Dispatchers.IO) {
        try {
            val response = jwtLoginRetrofitService.refreshUserGrant(
                url = configuration.loginEndpointUrl,
                grantType = TokenGrantType.REFRESH_TOKEN.value,
                refreshToken = refreshToken
            )
            if (response.isSuccessful) {
                toUserGrantResult(response.body())
            } else if (response.code() == 401) {
                logResponseError(response, "socialLoginWithRefreshToken")
                ApiResult.Failure(LoginError.UnauthorizedError)
            } else {
                logResponseError(response, "socialLoginWithRefreshToken")
                ApiResult.Failure(
                    LoginError.HttpError(
                        response.code(),
                        response.message()
                    )
                )
            }
        } catch (e: Exception) {
            if (e is IOException) ApiResult.Failure(LoginError.NetworkError)
            else ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
        }
    }

    override suspend fun getClientCredentials(): ApiResult<ClientAuthorizationGrant, LoginError> =
        withContext(Dispatchers.IO) {
            try {
                // Builds a new client assertion on every call from the credentials scope, the
                // tenant and the credentials app id.
                val response = clientCredentialsService.getClientGrant(
                    url = configuration.loginEndpointUrl,
                    grantType = TokenGrantType.CLIENT_CREDENTIALS.value,
                    clientId = configuration.clientId,
                    clientSecret = configuration.clientSecret,
                    client_assertion = ClientAssertion.create(
                        configuration.credentials_scope,
                        configuration.b2cTenant,
                        configuration.clientCredentialsAppId
                    )
                )
                if (response.isSuccessful) {
                    // A successful status with a null body, or a body the mapper turns into null,
                    // still fails as HttpError with the success code, for example 200. This path
                    // is not reported to the event logger.
                    response.body()?.toClientAuthorizationGrant()?.let {
                        ApiResult.Success(it)
                    } ?: ApiResult.Failure(
                        LoginError.HttpError(
                            response.code(),
                            response.message()
                        )
                    )
                } else if (response.code() == 401) {
                    logResponseError(response, "getClientCredentials")
                    ApiResult.Failure(LoginError.UnauthorizedError)
                } else {
                    logResponseError(response, "getClientCredentials")
                    ApiResult.Failure(
                        LoginError.HttpError(
                            response.code(),
                            response.message()
                        )
                    )
                }
            } catch (e: Exception) {
                if (e is IOException) ApiResult.Failure(LoginError.NetworkError)
                else ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
            }
        }

    companion object {
        /**
         * Shared by the debug success log and by every network event, so all entries from this
         * class carry one tag.
         */
        private val TAG = DefaultLogServiceTag.create("Service", LoginApiService::class.java.simpleName)

        private fun createJwtLoginService(
            configuration: LoginApiServiceConfiguration,
            interceptors: Array<out Interceptor>,
        ): JwtLoginRetrofitService {
            // The base URL is the tenant domain as host, then the tenant id and JWT policy name as
            // path segments. It ends in a slash because Retrofit requires that for base URLs with
            // a path. AuthCodeInterceptor is appended after the caller's interceptors, so it runs
            // last among them.
            return LazyRetrofitService(
                serviceClass = JwtLoginRetrofitService::class.java,
                baseUrl = String.format(
                    "https://%1\$s/%2\$s/%3\$s/",
                    configuration.tenantDomain,
                    configuration.tenantId,
                    configuration.jwtPolicyName
                ),
                okHttpClient = HttpClientFactory.buildClient(
                    readTimeout = configuration.timeout,
                    interceptors = interceptors.toList() + AuthCodeInterceptor(
                        configuration.tenantId,
                        configuration.jwtPolicyName
                    )
                ),
                converterFactories = listOf(GsonConverterFactory.create()),
            ).getService()
        }

        private fun createLoginService(
            configuration: LoginApiServiceConfiguration,
            interceptors: Array<out Interceptor>,
        ): LoginRetrofitService {
            // Same URL shape as the JWT service, but with the account type as the last segment.
            // This client gets only the caller's interceptors, with no AuthCodeInterceptor.
            return LazyRetrofitService(
                serviceClass = LoginRetrofitService::class.java,
                baseUrl = String.format(
                    "https://%1\$s/%2\$s/%3\$s/",
                    configuration.tenantDomain,
                    configuration.tenantId,
                    configuration.accountType
                ),
                okHttpClient = LazyRetrofitService.createOkHttpClient(
                    timeout = configuration.timeout,
                    interceptors = interceptors.toList(),
                ),
                converterFactories = listOf(GsonConverterFactory.create()),
            ).getService()
        }

        private fun createClientCredentialsService(
            configuration: LoginApiServiceConfiguration,
            interceptors: Array<out Interceptor>,
        ): ClientCredentialsService {
            // Uses a fixed host with only the tenant id as a path segment, so tenantDomain and the
            // policy values have no effect on this service.
            return LazyRetrofitService(
                serviceClass = ClientCredentialsService::class.java,
                baseUrl = String.format(
                    "https://login.microsoftonline.com/%1\$s/",
                    configuration.tenantId,
                ),
                okHttpClient = LazyRetrofitService.createOkHttpClient(
                    timeout = configuration.timeout,
                    interceptors = interceptors.toList(),
                ),
                converterFactories = listOf(GsonConverterFactory.create()),
            ).getService()
        }
    }

    /**
     * Expects the authorize endpoint to answer with a 302 that carries the code in a header. Any
     * other status, including 200, is treated as an error and reported.
     */
    private suspend fun getAuthCodeFromJWT(
        jwt: String,
        codeChallenge: String,
    ): ApiResult<String, LoginError> = withContext(Dispatchers.IO) {
        try {
            val response = jwtLoginRetrofitService.getAuthCode(
                url = configuration.b2cAuthorizeUrl,
                codeChallengeMethod = configuration.codeChallengeMethod,
                clientId = configuration.clientId,
                redirectUri = configuration.redirectUrl,
                scope = configuration.buildFullScopes(),
                responseType = TokenGrantType.CODE.value,
                responseMode = "code",
                prompt = "query",
                codeChallenge = codeChallenge,
                jwt = jwt
            )
            if (response.code() == 302) {
                val authCode = response.headers().get("Auth-Code")
                // A missing header yields Success(""), not a failure, so the caller must check for
                // an empty code.
                ApiResult.Success(authCode.orEmpty())
            } else {
                logResponseError(response, "getAuthCodeFromJWT")
                if (response.code() == 401) {
                    ApiResult.Failure(LoginError.UnauthorizedError)
                } else {
                    ApiResult.Failure(LoginError.HttpError(response.code(), response.message()))
                }
            }
        } catch (e: Exception) {
            // RedirectUrlException is matched before IOException and maps to its own
            // RedirectError. All other exceptions fall through to HttpError(-1, message).
            when (e) {
                is RedirectUrlException -> {
                    ApiResult.Failure(LoginError.RedirectError)
                }

                is IOException -> {
                    ApiResult.Failure(LoginError.NetworkError)
                }

                else -> ApiResult.Failure(LoginError.HttpError(-1, e.message ?: ""))
            }
        }
    }

    /**
     * Succeeds only when both the body and its mapped grant are non-null, and logs "Success" at
     * DEBUG only in that case. Either null gives HttpError(-1, …).
     */
    private fun toUserGrantResult(
        body: UserAuthorizationGrantDTO?
    ): ApiResult<UserAuthorizationGrant, LoginError> {
        return body?.let { dto ->
            dto.toUserAuthorizationGrant()?.let { userToken ->
                logger.log(LogLevel.DEBUG, TAG, "Success")
                ApiResult.Success(userToken)
            }
        } ?: ApiResult.Failure(
            LoginError.HttpError(
                -1,
                "UserAuthorizationGrantDTO and his members should never be null on Success"
            )
        )
    }

    private fun logResponseError(response: Response<*>, methodName: String) {
        // The method name becomes part of the event. Both login overloads pass "login", so their
        // events cannot be told apart by name.
        eventLogger.onNetworkEvent(response.toNetworkEvent(TAG, methodName))
    }
}
