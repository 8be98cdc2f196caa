/*
 * Fetches geo-IP data over HTTP and reports the result through callbacks. The secondary
 * constructor builds an OkHttpClient from the config's timeout and the given interceptors, then
 * passes it to the primary constructor. fetchGeoIp enqueues an asynchronous request to the
 * config's serviceUrl, and GeoIpCallback sends each outcome to either onReceived or onFailed.
 */
package app.geoip

import com.syvetro.fx.api.geoip.exception.InvalidGeoIpResponseException
import com.syvetro.fx.api.geoip.models.GeoIpDto
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import geoip.GeoIpApi
import app.config3.GeoIpLookup
import app.config3.ServiceConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.LazyRetrofitService

class GeoIpClient(
    okHttpClient: OkHttpClient,
    private val geoIpConfiguration: ServiceConfig
) : GeoIpLookup {

    /**
     * The service is built once, when the client is constructed; because fetchGeoIp passes the
     * full serviceUrl on each call, the fixed base URL does not decide the endpoint requested.
     */
    private val geoIpApi: GeoIpApi = LazyRetrofitService(
        serviceClass = GeoIpApi::class.java,
        baseUrl = "https://geo.example/",
        okHttpClient = okHttpClient,
        converterFactories = listOf(LazyRetrofitService.createGsonConverterFactory())
    ).getService()

    constructor(
        interceptors: Array<Interceptor>,
        geoIpConfiguration: ServiceConfig
    ) : this(
        LazyRetrofitService.createOkHttpClient(
            timeout = geoIpConfiguration.timeout,
            interceptors = listOf(*interceptors)
        ),
        geoIpConfiguration
    )

    override fun fetchGeoIp(
        onReceived: (GeoIpDto?) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // enqueue returns at once, and the result arrives later through GeoIpCallback.
        geoIpApi.fetchGeoIp(geoIpConfiguration.serviceUrl).enqueue(
            GeoIpCallback(
                onFailed = onFailed,
                onReceived = onReceived
            )
        )
    }

    /**
     * onReceived takes a non-null GeoIpDto, and Kotlin function-type variance lets fetchGeoIp pass
     * a (GeoIpDto?) -> Unit here.
     */
    private class GeoIpCallback(
        private val onFailed: (Throwable) -> Unit,
        private val onReceived: (GeoIpDto) -> Unit
    ) : Callback<GeoIpDto> {

        /**
         * Retrofit calls this for every HTTP response, including error statuses, and those leave
         * body() null.
         */
        override fun onResponse(
            call: Call<GeoIpDto>,
            response: Response<GeoIpDto>
        ) {
            // A null response.body() goes to onFailed as InvalidGeoIpResponseException, so each
            // response triggers exactly one of the two callbacks.
            response.body()?.let(onReceived::invoke) ?: onFailed.invoke(
                InvalidGeoIpResponseException("Invalid Response")
            )
        }

        /**
         * I/O and conversion errors arrive here and are passed on unchanged.
         */
        override fun onFailure(call: Call<GeoIpDto>, t: Throwable) = onFailed.invoke(t)
    }

    companion object
}
