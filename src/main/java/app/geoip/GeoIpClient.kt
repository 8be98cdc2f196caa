package app.geoip

import com.syvetro.fx.api.geoip.exception.InvalidGeoIpResponseException
import com.syvetro.fx.api.geoip.models.GeoIpDto
import ds.w_2
import ds.z_2
import geoip.GeoIpApi
import app.config3.GeoIpLookup
import app.config3.ServiceConfig
import lx.b_2
import lx.d_2
import lx.y_2
import network.LazyRetrofitService

class GeoIpClient(
    okHttpClient: z_2,
    private val geoIpConfiguration: ServiceConfig
) : GeoIpLookup {

    /**
     * The host is fixed; each request's path comes from geoIpConfiguration.serviceUrl.
     */
    private val geoIpApi: GeoIpApi = LazyRetrofitService(
        service = GeoIpApi::class.java,
        host = "https://geo.example/",
        httpClient = okHttpClient,
        converterFactories = listOf(LazyRetrofitService.converterFactory())
    ).getService()

    /**
     * Builds the HTTP client from the configured timeout and the given interceptors.
     */
    constructor(
        interceptors: Array<w_2>,
        geoIpConfiguration: ServiceConfig
    ) : this(
        LazyRetrofitService.createHttpClient(
            timeoutSec = geoIpConfiguration.timeout,
            interceptors = listOf(*interceptors)
        ),
        geoIpConfiguration
    )

    override fun fetchGeoIp(
        onReceived: (GeoIpDto) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        geoIpApi.fetchGeoIp(geoIpConfiguration.serviceUrl).E0(
            GeoIpCallback(
                onFailed = onFailed,
                onReceived = onReceived
            )
        )
    }

    private class GeoIpCallback(
        private val onFailed: (Throwable) -> Unit,
        private val onReceived: (GeoIpDto) -> Unit
    ) : d_2<GeoIpDto> {

        override fun c(
            call: b_2<GeoIpDto>,
            response: y_2<GeoIpDto>
        ) {
            // A null response.a() goes to onFailed as InvalidGeoIpResponseException, so each
            // response triggers exactly one of the two callbacks.
            response.a()?.let(onReceived::invoke) ?: onFailed.invoke(
                InvalidGeoIpResponseException("Invalid Response")
            )
        }

        /**
         * The throwable is passed to onFailed unchanged.
         */
        override fun d(call: b_2<GeoIpDto>, t: Throwable) = onFailed.invoke(t)
    }

    companion object
}
