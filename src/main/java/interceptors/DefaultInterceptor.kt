package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The OTT APIs' default query parameters (OttApiModule2.provideDefaultInterceptor). The program names
 * no parameter, so it passes each request through unchanged.
 */
class DefaultInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
