/*
 * Dagger module wiring the geo remote. It supplies a GeoRemoteConfiguration built from an injected
 * timeout, builds a ServiceProvider<GeoService> from that configuration, the shared OkHttpClient
 * and a logging interceptor, and binds GalleNoImpl and GeoRepository to their interfaces.
 */
package app.di.modules

import app.network.LazyApiService
import app.network.services.ServiceProvider
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import geo.GeoRemote
import geo.GeoRepository
import app.geosource.GeoSource
import galleno.GeoRemoteConfiguration
import galleno.GalleNoImpl
import galleno.GeoService

@Module
class GeoApiModule {

    /**
     * Only timeout varies; baseUrl and apiKey are fixed, and apiKey holds a path string.
     */
    class GeoApiConfig(override val timeout: Long) : GeoRemoteConfiguration {
        override val baseUrl: String = "https://www.broadcaster.example/"
        override val apiKey: String = "/network/includes/stats/geo.json"
    }

    @Provides
    fun provideGeoRemoteApiConfiguration(timeout: Long):
            GeoRemoteConfiguration = GeoApiConfig(timeout)

    @Provides
    fun bindGeoRemoteApiImpl(impl: GalleNoImpl): GeoRemote = impl

    /**
     * Only the configuration's baseUrl and timeout reach LazyApiService; apiKey is not passed
     * here.
     */
    @Provides
    fun provideGeoRemoteApi(
        geoRemoteApiConfiguration: GeoRemoteConfiguration,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor
    ): ServiceProvider<GeoService> = LazyApiService(
        GeoService::class.java,
        geoRemoteApiConfiguration.baseUrl,
        geoRemoteApiConfiguration.timeout,
        okHttpClient,
        listOf(httpLoggingInterceptor)
    )


    @Provides
    fun bindGeoRepository(impl: GeoRepository): GeoSource = impl
}
