package app.di.modules

import app.network.LazyApiService
import app.network.services.ServiceProvider
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import geo.GalleNo
import geo.GeoRepository
import app.geosource.GeoSource
import galleno.GalleNoConfiguration
import galleno.GalleNoImpl
import galleno.GeoService

@Module
class GeoApiModule {

    /**
     * The timeout comes from the graph. The base URL and the path held in apiKey are fixed for
     * every instance.
     */
    class GeoApiConfig(override val timeout: Long) : GalleNoConfiguration {
        override val baseUrl: String = "https://www.broadcaster.example/"
        override val apiKey: String = "/network/includes/stats/geo.json"
    }

    /**
     * A Long binding must exist in the graph to supply the timeout.
     */
    @Provides
    fun provideGalleNoApiConfiguration(timeout: Long):
            GalleNoConfiguration = GeoApiConfig(timeout)

    @Provides
    fun bindGalleNoApiImpl(impl: GalleNoImpl): GalleNo = impl

    /**
     * Wraps GeoService in a LazyApiService with the configured base URL and timeout. The logging
     * interceptor is the only interceptor passed.
     */
    @Provides
    fun provideGalleNoApi(
        galleNoApiConfiguration: GalleNoConfiguration,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor
    ): ServiceProvider<GeoService> = LazyApiService(
        GeoService::class.java,
        galleNoApiConfiguration.baseUrl,
        galleNoApiConfiguration.timeout,
        okHttpClient,
        listOf(httpLoggingInterceptor)
    )


    @Provides
    fun bindGeoRepository(impl: GeoRepository): GeoSource = impl
}
