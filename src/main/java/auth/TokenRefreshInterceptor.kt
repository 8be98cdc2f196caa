/*
 * Sends each request once and inspects the status code. On a 401 it calls refreshAccessToken, and
 * on success it closes the first response and resends the original request with an Authorization
 * Bearer header holding the new token. If the refresh fails, the 401 response is returned as is.
 */
package auth

import com.syvetro.fx.core.models.LogLevel
import errors.TokenError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.logging2.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import result.ApiResult

/**
 * Retries a request with a refreshed access token when the server answers 401.
 */
open class TokenRefreshInterceptor(
    private val refreshAccessToken: suspend () -> ApiResult<String, TokenError>,
    private val logger: Logger,
) : Interceptor {
    companion object {
        private val tag = TokenRefreshInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The first attempt uses a copy, so the untouched original request is the base for the
        // retry.
        var response: Response = chain.proceed(request.newBuilder().build())
        if (response.code == 401) {
            logger.log(LogLevel.DEBUG, tag, "Access token is invalid, retrieving new one ...")

            // runBlocking blocks the interceptor's thread until the refresh finishes on
            // Dispatchers.IO.
            val refreshTokenOutcome: ApiResult<String, TokenError> =
                runBlocking(Dispatchers.IO) { refreshAccessToken() }

            if (refreshTokenOutcome is ApiResult.Success) {
                // The first response must be released before proceeding again, or its connection
                // stays held.
                response.close()
                // There is only one retry: the second response is returned even if it is also a
                // 401.
                return chain.proceed(addAuthorization(request, refreshTokenOutcome.value))
            }

            logger.log(LogLevel.DEBUG, tag, "Failed to retrieve new access token")
        }
        return response
    }

    private fun addAuthorization(
        originalRequest: Request,
        accessToken: String,
    ): Request {
        // header() replaces any existing Authorization value rather than adding a second one.
        return originalRequest.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }
}
