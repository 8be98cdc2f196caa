/*
 * Loads a section on the injected dispatcher through the Retrofit service and turns any thrown
 * error into a networking-exception failure. The result is logged as a SECTION service event and
 * converted from a raw response into a Result. On success it is mapped from SectionDto to
 * HomeSection and unwrapped. An ErrorReport at any stage passes through without mapping.
 */
package hubpage.section

import app.logging2.AnalyticsListener
import app.network.services.ServiceProvider
import app.network2.logResponseEvent
import app.network2.toResponseResult
import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapping.DtoMapper
import home.HomeSection
import ott.remote.RemoteResponseHelper
import retrofit2.Response
import app.service.ServiceType
import tv.tou.android.datasources.remote.ott.models.SectionDto

class SectionRemoteImpl(
    private val eventLoggerService: AnalyticsListener,
    private val defaultApiServiceBuilder: ServiceProvider<SectionApi>,
    private val sectionDtoMapper: DtoMapper<SectionDto, HomeSection>,
    private val dispatcher: CoroutineDispatcher,
): SectionRemote {
    override suspend fun getSection(key: String): Result<HomeSection> {
        return withContext(dispatcher) {
            // Catching Throwable means failures from fetching the service and failures from the
            // request both become an ErrorReport instead of propagating from withContext.
            val response: Result<Response<SectionDto>> = try {
                Result.Success(defaultApiServiceBuilder.fetchService().getSection(key = key))
            } catch (e: Throwable) {
                Result.ErrorReport(e)
            }
            // Failures are reported as networking exceptions
            val checkedResponse: Result<Response<SectionDto>> = when (response) {
                is Result.Success -> response
                is Result.ErrorReport -> Result.failure(response.error.toNetworkingException())
            }
            // Logging runs before toResponseResult, so the event is recorded for both thrown
            // failures and raw responses.
            checkedResponse
                .logResponseEvent(ServiceType.SECTION, SERVICE_NAME, eventLoggerService)
                .toResponseResult().let { result ->
                    when (result) {
                        is Result.Success -> Result.success(RemoteResponseHelper.unwrap(sectionDtoMapper.map(result.value)))
                        is Result.ErrorReport -> result
                    }
                }
        }
    }

    companion object {
        /**
         * The logged name is taken from the SectionRemote interface, not from this implementation
         * class.
         */
        private val SERVICE_NAME = SectionRemote::class.java.simpleName
    }
}
