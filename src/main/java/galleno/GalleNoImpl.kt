/*
 * Fetches a geo location from a remote service and maps it to GeoLocation. The call through the
 * service provider is wrapped in a Result, and failures become networking exceptions. The outcome
 * is then logged under ServiceType.GEO and converted by toResponseResult before the mapper runs on
 * success.
 */
package galleno

import app.logging2.AnalyticsListener
import app.network.services.ServiceProvider
import app.network2.logResponseEvent
import app.network2.toResponseResult
import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import geo.GeoRemote
import app.geomodel.GeoLocation
import geomapping.GeoDtoMapper
import result.Result
import app.service.ServiceType

class GalleNoImpl(
    private val geoRemoteApiConfiguration: GeoRemoteConfiguration,
    private val geoRemoteApiServiceBuilder: ServiceProvider<GeoService>,
    private val eventLoggerService: AnalyticsListener,
    private val geoDtoMapper: GeoDtoMapper
) : GeoRemote {

    override suspend fun fetchLocation(): Result<GeoLocation> {
        // Any Throwable from building the service or from the call becomes a Failure instead of
        // leaving this method.
        val response = try {
            Result.Success(
                geoRemoteApiServiceBuilder.fetchService().fetchGeoDto(geoRemoteApiConfiguration.apiKey)
            )
        } catch (throwable: Throwable) {
            Result.Failure(throwable)
        }
        // Failures are reported as networking exceptions
        val result = when (response) {
            is Result.Success -> response
            is Result.Failure -> Result.failure(response.error.toNetworkingException())
        }
        val geoResult = result
            .logResponseEvent(
                loggingModelName = ServiceType.GEO,
                serviceName = SERVICE_NAME,
                eventLogger = eventLoggerService
            )
            .toResponseResult()
        // Only a successful response reaches geoDtoMapper; a failure is returned unchanged.
        return when (geoResult) {
            is Result.Success -> Result.success(geoDtoMapper(geoResult.value))
            is Result.Failure -> geoResult
        }
    }


    companion object {
        /**
         * The simple class name is logged as the serviceName of the response event.
         */
        private val SERVICE_NAME = GalleNoImpl::class.java.simpleName
    }
}
