/*
 * Lazily builds the mock server's StreamController service and then hands the same instance to
 * every caller.
 */
package ottremote

import app.network.LazyApiService
import app.network.services.ServiceProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import interceptors.MockInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import ottapi.StreamController

/**
 * The Postman mock server's API with its own timeout (seconds, as LazyApiService takes it) and no
 * authentication; built once on first use, like ott.remote.ApiServiceProvider.
 */
class ApiTimeoutServiceProvider(
    private val okHttpClient: OkHttpClient,
    private val timeout: Long,
    private val httpLoggingInterceptor: Interceptor,
    private val ottDefaultQueryParametersInterceptor: Interceptor,
) : ServiceProvider<StreamController> {

    /**
     * The first fetchService call creates this; later calls reuse it.
     */
    private val api by lazy {
        // The JSON settings let decoding skip fields the models lack and omit nulls when encoding,
        // so extra fields in mock responses do not fail the decode.
        LazyApiService(
            clazz = StreamController::class.java,
            baseUrl = MockInterceptor.MOCK_SERVER_URL,
            timeoutInSeconds = timeout,
            okHttpClient = okHttpClient,
            interceptors = listOf(ottDefaultQueryParametersInterceptor, httpLoggingInterceptor),
            converterFactories = listOf(
                Json { explicitNulls = false; ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
            ),
        )
    }

    /**
     * Callers must suspend because the service is built on demand.
     */
    override suspend fun fetchService(): StreamController = api.fetchService()
}
