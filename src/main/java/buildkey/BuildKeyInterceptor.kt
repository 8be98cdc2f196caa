package buildkey

import okhttp3.Interceptor
import okhttp3.Response

/** Sets the header that [headerName] names on every request to the value [headerValue] gives at the time of the call. */
class BuildKeyInterceptor(
    private val headerName: () -> String,
    private val headerValue: () -> String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(headerName(), headerValue()).build())
}
