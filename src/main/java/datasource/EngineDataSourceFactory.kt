/*
 * Builds media3 HTTP data sources backed by Cronet, OkHttp or the platform default stack, chosen
 * by the HttpEngineType given at construction. The base factory calls createDataSourceInternal
 * with its request properties. On the first call, createFactory builds the engine-specific
 * factory, which is cached and reused for every later data source. Each engine path applies the
 * same user agent and a snapshot of the default request properties.
 */
package datasource

import android.content.Context
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import okhttp3.OkHttpClient
import org.chromium.net.CronetEngine
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class EngineDataSourceFactory(
    private val appContext: Context,
    private val httpEngine: HttpEngineType,
    private val userAgent: String
) : HttpDataSource.BaseFactory(), HttpDataSource.Factory {

    /**
     * Null until the first data source is requested; after that it holds one factory for the
     * lifetime of this object.
     */
    private var cachedFactory : HttpDataSource.Factory?=null

    //CRONET
    private fun createCronetEngine(): CronetEngine {
        return CronetEngine.Builder(appContext)
                .setUserAgent(userAgent)
                .build()
        }
    private fun createCronetFactory(
        cronetEngine: CronetEngine,
        cronetExecutor: Executor,
        defaultRequestProperties: HttpDataSource.RequestProperties
    ): HttpDataSource.Factory {
        // The connect timeout restarts on each redirect.
        return CronetDataSource.Factory(cronetEngine, cronetExecutor)
            .setDefaultRequestProperties(defaultRequestProperties.snapshot)
            .setResetTimeoutOnRedirects(true)
    }

     //DEFAULT
    private fun createDefaultFactory(
        defaultRequestProperties: HttpDataSource.RequestProperties
    ): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(defaultRequestProperties.snapshot)
    }

    //OKHTTP
    private fun createOkHttpClient(): OkHttpClient {
        // The interceptor replaces any User-Agent header on every outgoing request with the
        // configured one.
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .followSslRedirects(true)
            .build()
    }
    private fun createOkHttpFactory(okHttpClient: OkHttpClient,
                                    defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource.Factory {
        return OkHttpDataSource.Factory(okHttpClient)
            .setDefaultRequestProperties(defaultRequestProperties.snapshot)
    }
    // Common method that creates the appropriate factory based on the engine type
    private fun createFactory(defaultRequestProperties: HttpDataSource.RequestProperties
    ): HttpDataSource.Factory {
        return when (httpEngine) {
            HttpEngineType.CRONET -> {
                val cronetEngine = createCronetEngine()
                // Each pass through this branch creates a new single-thread executor; with the
                // caching below this happens only on the first data source request.
                val cronetExecutor = Executors.newSingleThreadExecutor()
                createCronetFactory(cronetEngine, cronetExecutor, defaultRequestProperties)
            }
            HttpEngineType.OKHTTP -> {
                val okHttpClient = createOkHttpClient()
                createOkHttpFactory(okHttpClient,defaultRequestProperties)
            }
            HttpEngineType.DEFAULT -> createDefaultFactory(defaultRequestProperties)
        }
    }
    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource  {
        // Request properties passed on later calls are not applied, since the cached factory
        // already holds the first call's snapshot.
        if (cachedFactory == null)cachedFactory = createFactory(defaultRequestProperties)
        return cachedFactory!!.createDataSource()
    }

}
