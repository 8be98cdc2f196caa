/*
 * Creates a Retrofit service for clazz on first request and returns that same instance afterwards.
 * The suspending fetchService and the blocking getService follow one path. Each derives an
 * OkHttpClient from the supplied one with the configured timeouts and extra interceptors, then
 * registers converter and optional call adapter factories. It then builds Retrofit for baseUrl and
 * caches the created service.
 */
package app.network

import app.network.services.ServiceProvider
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import converter.asConverterFactory
import java.util.concurrent.TimeUnit

// Builds the Retrofit service on first access and caches it afterwards.
class LazyApiService<T>(
    private val clazz: Class<T>,
    private val baseUrl: String,
    private val timeoutInSeconds: Long,
    private val okHttpClient: OkHttpClient,
    private val interceptors: List<Interceptor>,
    private val converterFactories: List<Converter.Factory> = getDefaultConverterFactories(),
    private val callAdapterFactories: List<CallAdapter.Factory>? = null
) : ServiceProvider<T> {

    private var httpClient: OkHttpClient? = null
    private var service: T? = null

    private fun buildHttpClient(timeoutSeconds: Long): OkHttpClient {
        // newBuilder copies the base client, so these timeouts and interceptors apply only to the
        // copy and okHttpClient itself stays unchanged.
        val builder: OkHttpClient.Builder = okHttpClient.newBuilder().apply {
            connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            // Added after any interceptors already on the base client, in list order.
            interceptors.forEach {
                addInterceptor(it)
            }
        }
        return builder.build()
    }

    override suspend fun fetchService(): T {
        // Once a service exists, nothing below runs again.
        service?.let { return it }
        val client = buildHttpClient(timeoutInSeconds)
        httpClient = client
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
        // Retrofit consults converter factories in registration order, so list order decides which
        // converter handles a type.
        converterFactories.forEach { builder.addConverterFactory(it) }

        if (callAdapterFactories != null) {
            callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
        }

        val created = builder.build().create(clazz)
        service = created
        return created
    }

    override fun getService(): T {
        service?.let { return it }
        val client = buildHttpClient(timeoutInSeconds)
        httpClient = client
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
        converterFactories.forEach { builder.addConverterFactory(it) }

        if (callAdapterFactories != null) {
            callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
        }

        val created = builder.build().create(clazz)
        service = created
        return created
    }

    companion object {
        /**
         * Defaults omit properties equal to their defaults, skip unknown JSON fields, and replace
         * nulls or unknown enum values with defaults for non-null properties.
         */
        private fun getDefaultConverterFactories(): List<Converter.Factory> = listOf(
            Json {
                encodeDefaults = false
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            }.asConverterFactory("application/json".toMediaType())
        )
    }

}
