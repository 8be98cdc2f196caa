/*
 * Each call switches to the I/O dispatcher, sends one request to an endpoint URL from the
 * configuration and turns the Retrofit response into an ApiResult. A successful response with a
 * body becomes the mapped User, any other response is logged and mapped by status code to a typed
 * error, and an IOException becomes the network error. The secondary constructor builds the
 * Retrofit service with the caller's extra interceptors first, then the authentication and refresh
 * interceptors, with Gson for bodies. Registration and the password reset carry the app's client
 * token in their own Authorization header instead. updateDemographics goes through updateUser.
 */
package account.service

import api.AccountsRetrofitService
import app.account.auth.LoginApiServiceConfiguration
import app.account.auth.UserProfileApi
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.networklog.toNetworkEvent
import auth.TokenRefreshInterceptor
import cache.DefaultCache
import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.dto.NewAccountDTO
import com.syvetro.fx.api.login.models.dto.UserDTO
import com.syvetro.fx.api.login.models.dto.toUser
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import dispatch.DispatcherProvider
import errors.PasswordResetError
import errors.RegistrationError
import errors.UpdateUserError
import errors.UserInfoError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.LazyRetrofitService
import okhttp3.Interceptor
import result.ApiResult
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * The signed-in user's account on the account server ([LoginApiServiceConfiguration.serviceUrl]):
 * read, update, demographics, and, with the app's own token, new accounts and the password reset.
 */
internal class UserProfileApiService(
    private val configuration: LoginApiServiceConfiguration,
    private val logger: Logger,
    private val eventLogger: AnalyticsListener,
    private val accountsService: AccountsRetrofitService,
    private val ioDispatcher: CoroutineDispatcher,
) : UserProfileApi {

    /**
     * The user's calls go through [authenticationInterceptor] (adds the access token) and
     * [refreshTokenInterceptor] (retries a 401 with a new one); [tokenStore] is not read here.
     */
    constructor(
        configuration: LoginApiServiceConfiguration,
        logger: Logger,
        tokenStore: DefaultCache,
        eventLogger: AnalyticsListener,
        refreshTokenInterceptor: TokenRefreshInterceptor,
        authenticationInterceptor: Interceptor,
        dispatcherProvider: DispatcherProvider,
        vararg extraInterceptors: Interceptor,
    ) : this(
        configuration,
        logger,
        eventLogger,
        LazyRetrofitService(
            serviceClass = AccountsRetrofitService::class.java,
            baseUrl = configuration.serviceUrl,
            okHttpClient = LazyRetrofitService.createOkHttpClient(
                timeout = configuration.timeout,
                interceptors = extraInterceptors.toList() + authenticationInterceptor + refreshTokenInterceptor,
            ),
            converterFactories = listOf(GsonConverterFactory.create()),
        ).getService(),
        dispatcherProvider.ioDispatcher,
    )

    /**
     * The tag on both the error log lines and the network events that logResponseError writes.
     */
    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", UserProfileApiService::class.java.simpleName)
    }

    /**
     * A 2xx response whose body is empty falls to the error branch too: a 204 becomes Http(204,
     * message).
     */
    override suspend fun getCurrentUser(): ApiResult<User, UserInfoError> = withContext(ioDispatcher) {
        try {
            val response = accountsService.getUser(configuration.userInfosEndpointUrl)
            val body = response.body()
            when {
                response.isSuccessful && body != null -> ApiResult.Success(body.toUser())
                else -> {
                    // Logged before mapping, so every non-success, including one with an empty
                    // body, shows up in the log and the network events.
                    logResponseError(response, "getCurrentUser")
                    ApiResult.Failure(
                        when (response.code()) {
                            401 -> UserInfoError.Unauthorized
                            404 -> UserInfoError.UserNotFound
                            else -> UserInfoError.Http(response.code(), response.message())
                        }
                    )
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception thrown by the call reaches the
            // caller.
            ApiResult.Failure(UserInfoError.Network)
        }
    }

    /**
     * Sends the whole DTO to the same endpoint getCurrentUser reads, and returns the user the
     * server sends back.
     */
    override suspend fun updateUser(user: UserDTO): ApiResult<User, UpdateUserError> = withContext(ioDispatcher) {
        try {
            val response = accountsService.updateUser(configuration.userInfosEndpointUrl, user)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body.toUser())
            } else {
                logResponseError(response, "updateUser")
                ApiResult.Failure(updateError(response))
            }
        } catch (e: IOException) {
            // NoConnection here, where the other calls use Network or NetworkError.
            ApiResult.Failure(UpdateUserError.NoConnection)
        }
    }

    /** Only the four demographic fields are sent; the others stay as the server has them. */
    override suspend fun updateDemographics(
        gender: Int,
        otherGender: String,
        postalCode: String,
        birthdate: String,
    ): ApiResult<Boolean, UpdateUserError> =
        when (val result = updateUser(UserDTO(null, null, null, null, gender.toString(), otherGender, birthdate, postalCode))) {
            is ApiResult.Success -> ApiResult.Success(true)
            is ApiResult.Failure -> result
        }

    /**
     * clientCredentials is the bare token; the Bearer prefix is added in the request below.
     */
    override suspend fun registerUser(
        clientCredentials: String,
        firstName: String,
        lastName: String,
        username: String,
        password: String,
    ): ApiResult<User, RegistrationError> = withContext(ioDispatcher) {
        try {
            val response = accountsService.createAccount(
                configuration.createAccountEndpointUrl,
                "Bearer $clientCredentials",
                NewAccountDTO(username, password, firstName, lastName),
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body.toUser())
            } else {
                logResponseError(response, "registerUser")
                ApiResult.Failure(
                    when (response.code()) {
                        // 400 and 409 carry the server's error body as text, which is empty when
                        // there is none.
                        400, 409 -> RegistrationError.ValidationError(response.errorBody()?.string().orEmpty())
                        401 -> RegistrationError.UnauthorizedError
                        else -> RegistrationError.HttpError(response.code(), response.message())
                    }
                )
            }
        } catch (e: IOException) {
            ApiResult.Failure(RegistrationError.NetworkError)
        }
    }

    /** Asks the server to send the reset e-mail: true when it knows the address, false when it does not. */
    override suspend fun isEmailRegistered(
        clientCredentials: String,
        email: String,
    ): ApiResult<Boolean, PasswordResetError> = withContext(ioDispatcher) {
        // A success status answers true whatever the body holds, since the body is not read.
        try {
            val response = accountsService.resetPassword(
                configuration.resetPasswordEndpointUrl,
                "Bearer $clientCredentials",
                mapOf("email" to email),
            )
            when {
                response.isSuccessful -> ApiResult.Success(true)
                // 404 means the address is unknown: a successful false rather than a failure, and
                // it is not logged.
                response.code() == 404 -> ApiResult.Success(false)
                else -> {
                    logResponseError(response, "isEmailRegistered")
                    ApiResult.Failure(
                        when (response.code()) {
                            400 -> PasswordResetError.ValidationError(response.errorBody()?.string().orEmpty())
                            401 -> PasswordResetError.UnauthorizedError
                            else -> PasswordResetError.HttpError(response.code(), response.message())
                        }
                    )
                }
            }
        } catch (e: IOException) {
            ApiResult.Failure(PasswordResetError.NetworkError)
        }
    }

    /**
     * Only 401 has its own case; a 403, say, becomes HttpError(403, message).
     */
    private fun updateError(response: Response<*>): UpdateUserError = when (response.code()) {
        401 -> UpdateUserError.Unauthorized
        else -> UpdateUserError.HttpError(response.code(), response.message())
    }

    /**
     * Reports each failure twice: an ERROR line with the method and status, such as "updateUser
     * failed: HTTP 500", and a network event built from the response.
     */
    private fun logResponseError(response: Response<*>, methodName: String) {
        logger.log(LogLevel.ERROR, TAG, "$methodName failed: HTTP ${response.code()}")
        eventLogger.onNetworkEvent(response.toNetworkEvent(TAG, methodName))
    }
}
