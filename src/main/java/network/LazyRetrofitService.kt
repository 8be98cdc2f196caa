package network

import com.google.gson.GsonBuilder
import app.retrofit.enums.EnumConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network.services.ServiceProvider

/**
 * This utility class is responsible for delaying Retrofit service creation till it is really required.
 * The service is created on first request and reused afterwards.
 *
 * USAGE
 * val lazyRetrofitService = LazyRetrofitService(
 *      MyApiService::class.java,
 *      "MY_BASE_URL",
 *      LazyRetrofitService.createOkHttpClient(30L, null))
 *
 */

class LazyRetrofitService<T>(private val serviceClass : Class<out T>,
                             private val baseUrl : String,
                             private val okHttpClient: OkHttpClient,
                             private val converterFactories: List<Converter.Factory>? = null,
                             private val callAdapterFactories: List<CallAdapter.Factory>? = null)
    : ServiceProvider<T> {

    private var cachedService: T? = null

    /**
     * Builds the service only on the first call; later calls return the cached instance.
     */
    override suspend fun fetchService(): T = cachedService ?: run {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(EnumConverterFactory())
            .apply {
                // Retrofit tries converter factories in the order they were added, so
                // EnumConverterFactory gets the first chance and these come after it.
                converterFactories?.forEach {
                    addConverterFactory(it)
                }
                callAdapterFactories?.forEach {
                    addCallAdapterFactory(it)
                }
            }

         // Cached only after create succeeds, so if building throws, the next call tries again.
         builder.build().create(serviceClass).also {
            cachedService = it
        }
    }

    companion object {
        /**
         * Gson with default settings.
         */
        fun createGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create(GsonBuilder().create())

        /**
         * This method creates a new okHttpClient with the interceptors passed.
         *
         * @contract [interceptors] i.e. Chucker, AuthInterceptor for adding token etc.
         */
        fun createOkHttpClient(timeout: Long, interceptors: List<Interceptor>?): OkHttpClient {
            // One timeout, in seconds, is used for both connect and read; 30 gives 30 s for each.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
            // Interceptors run in list order; null adds none.
            interceptors?.forEach { httpClient.addInterceptor(it) }
            return httpClient.build()
        }
    }
}
