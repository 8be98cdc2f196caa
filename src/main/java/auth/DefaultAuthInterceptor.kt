/*
 * Wraps an AuthorizationHeaderInterceptor and hands every request to it.
 */
package auth

import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import headers.AuthorizationHeaderInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * DefaultAuthInterceptor is responsible for adding Authorization header to http request.
 */
class DefaultAuthInterceptor(
    private val getUpToDateAccessToken: suspend () -> String?,
    private val coroutineDispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : Interceptor {
    /**
     * The value lambda is "Bearer " followed by the current token. A null token leaves only
     * "Bearer ".
     */
    private val tokenInterceptor =
        AuthorizationHeaderInterceptor(
            "Authorization",
        ) {
            "Bearer " +
                runBlocking(coroutineDispatcherProvider.ioDispatcher) {
                    getUpToDateAccessToken()
                }.orEmpty()
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        return tokenInterceptor.intercept(chain)
    }
}
