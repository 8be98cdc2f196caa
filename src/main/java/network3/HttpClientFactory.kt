package network3

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object HttpClientFactory {
    /**
     * The same timeout, in seconds, is passed to connectTimeout and readTimeout. A null interceptors list adds none.
     */
    fun buildClient(readTimeout: Long, interceptors: List<Interceptor>?): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(readTimeout, TimeUnit.SECONDS)
            .followRedirects(false)
            .readTimeout(readTimeout, TimeUnit.SECONDS).apply {
                // Interceptors are added in list order.
                interceptors?.forEach {
                    addInterceptor(it)
                }
        }.build()
}
