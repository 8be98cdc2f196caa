package app.solsaro.remote

import solsaro.EventGuide
import app.solsaro.util.normalized
import app.logging2.AnalyticsListener
import mapping.DtoMapper
import app.network.services.ServiceProvider
import app.network2.logResponseEvent
import app.network2.toResponseResult
import result.Result
import app.service.ServiceType
import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ott.remote.RemoteResponseHelper
import tv.tou.android.datasources.remote.ott.models.EventGuideDto
import java.time.LocalDate
import java.util.TimeZone

/**
 * Implementation of remote data access for [EventGuide].
 *
 * @property eventLoggerService The service used for logging analytics events.
 * @property defaultApiServiceBuilder The service provider for creating API services.
 * @property eventGuideDtoMapper The mapper for converting an [EventGuideDto] into an [EventGuide].
 * @property dispatcher The [CoroutineDispatcher] for executing coroutine tasks.
 */
class SolsaRoRemoteImpl(
    private val eventLoggerService: AnalyticsListener,
    private val defaultApiServiceBuilder: ServiceProvider<EventGuideApi>,
    private val eventGuideDtoMapper: DtoMapper<EventGuideDto, EventGuide>,
    private val dispatcher: CoroutineDispatcher,
) : SolsaRoRemote {

    /**
     * Retrieves the [EventGuide] data for the specified key, date, and filters.
     *
     * @param key A unique identifier for the event guide.
     * @param date The date for which the event guide is requested.
     * @param filters A list of filters to apply to the query.
     * @return A [Result] containing the requested [EventGuide].
     */
    override suspend fun getEventGuide(key: String, date: LocalDate, filters: List<String>): Result<EventGuide> {
        // Logging runs on the raw Response before toResponseResult unwraps it, and all of it
        // happens on the injected dispatcher.
        return withContext(dispatcher) {
            // getService sits inside the try, so a failure building the service also becomes a
            // Result.Error.
            try {
                val api: EventGuideApi = defaultApiServiceBuilder.getService()
                // The default zone id is read on every call, so a device zone change applies from
                // the next request.
                Result.Success(
                    api.getEventGuide(
                        key = key,
                        date = date,
                        timezone = TimeZone.getDefault().id,
                        filters = filters,
                    ),
                )
            } catch (e: Throwable) {
                Result.Error(e)
            }.let { eventGuide ->
                if (eventGuide is Result.Error) {
                    // Every error is turned into a networking exception before it is logged, so
                    // the logged and returned errors have the same type.
                    Result.error(eventGuide.exception.toNetworkingException())
                } else {
                    eventGuide
                }
            }.logResponseEvent(
                loggingModelName = ServiceType.EVENT_GUIDE,
                serviceName = SERVICE_NAME,
                eventLogger = eventLoggerService,
            ).toResponseResult().let { response ->
                when (response) {
                    is Result.Success -> {
                        // Only a successful response is mapped and normalized; errors pass through
                        // unchanged.
                        response.value.let { dto -> eventGuideDtoMapper.map(dto) }
                            .let { model -> Result.success(RemoteResponseHelper.unwrap(model).normalized()) }
                    }

                    is Result.ErrorReport -> {
                        response
                    }
                }
            }
        }
    }

    /**
     * SERVICE_NAME is the interface name "SolsaRoRemote", not the implementation class name.
     */
    companion object {

        /**
         * The name of this service, used when logging response events.
         */
        private val SERVICE_NAME = SolsaRoRemote::class.java.simpleName
    }
}
