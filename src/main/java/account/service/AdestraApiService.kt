/*
 * Implements AdestraApi on top of a Retrofit service for AdestraEndpoints. The primary constructor
 * takes a ready endpoints instance, while the secondary one builds it through LazyRetrofitService
 * from the configuration's service URL, an OkHttp client with the configured timeout and any extra
 * interceptors, and a Gson converter.
 */
package account.service

import adestra.AdestraEndpoints
import app.account.auth.AdestraApi
import app.account.auth.LoginApiServiceConfiguration
import app.logging2.AnalyticsListener
import app.logging2.Logger
import retrofit2.converter.gson.GsonConverterFactory as AppInfoProvider
import com.syvetro.fx.core.models.DefaultLogServiceTag
import network.LazyRetrofitService
import okhttp3.Interceptor

class AdestraApiService(private val configuration: LoginApiServiceConfiguration,
                        private val logger: Logger,
                        private val eventLogger: AnalyticsListener,
                        private val apiService: AdestraEndpoints): AdestraApi {

    /**
     * The Gson converter factory is imported under the alias AppInfoProvider; the vararg
     * interceptors are turned into a list for the client.
     */
    constructor(configuration: LoginApiServiceConfiguration, logger: Logger, eventLogger: AnalyticsListener, vararg extraInterceptors: Interceptor) : this(
        configuration, logger, eventLogger, LazyRetrofitService(
            AdestraEndpoints::class.java,
            configuration.serviceUrl,
            LazyRetrofitService.createOkHttpClient(configuration.timeout, extraInterceptors.toList()),
            listOf(AppInfoProvider.create()
            ))
            .getService())

    companion object {
        private val TAG: String = DefaultLogServiceTag.create("Service", AdestraApiService::class.java.simpleName)
    }
}
