package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The OTT APIs' default query parameters (OttApiModule2.provideDefaultInterceptor): each one is
 * added to a request that does not carry it already. The module builds it without arguments and the
 * program names no parameter, so none is set by default.
 */
class DefaultInterceptor(private val parameters: Map<String, String> = emptyMap()) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        parameters.filterKeys { request.url.queryParameter(it) == null }
            .forEach { (name, value) -> url.addQueryParameter(name, value) }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
