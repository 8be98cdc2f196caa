/*
 * Supplies one cached API service of type T, built from a configuration whose label is the base
 * URL and whose timestamp is the timeout in seconds. The first fetchService or getService call
 * builds a LazyApiService with the interceptors and a JSON converter, takes its service and stores
 * it. After that, both accessors return that same instance.
 */
package ott.remote

import api.SessionController
import app.network.LazyApiService
import app.network.services.ServiceProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import domain.model.NamedTimestamp
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

internal class ApiServiceProvider<T : Any>(
	private val configuration: NamedTimestamp,
	private val okHttpClient: OkHttpClient,
	private val httpLoggingInterceptor: Interceptor,
	private val ottDefaultQueryParametersInterceptor: Interceptor,
	private val clazz: Class<T> = SessionController::class.java as Class<T>,
	private vararg val additionalInterceptors: Interceptor
) : ServiceProvider<T> {
	private var cachedService: T? = null

	private val api: LazyApiService<T>
		get() {
			// Default query parameters first, logging last so it sees the final request
			val interceptorsList = listOf(
				ottDefaultQueryParametersInterceptor,
				*additionalInterceptors,
				httpLoggingInterceptor
			)

			val mediaType = "application/json".toMediaType()

			val factory = Json {
				// Null properties are left out when encoding, and absent nullable fields read as
				// null. Because ignoreUnknownKeys is set, extra JSON keys are skipped instead of
				// failing the decode.
				explicitNulls = false
				ignoreUnknownKeys = true
			}.asConverterFactory(mediaType)

			return LazyApiService(
				clazz = clazz,
				baseUrl = configuration.label,
				timeoutInSeconds = configuration.timestamp,
				okHttpClient = okHttpClient,
				interceptors = interceptorsList,
				converterFactories = listOf(factory)
			)
		}

	override suspend fun fetchService(): T {
		return cachedService ?: api.getService().also { cachedService = it }
	}

	override fun getService(): T  {
		return cachedService ?: api.getService().also { cachedService = it }
	}


}
