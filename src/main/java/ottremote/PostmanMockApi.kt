package ottremote

import api.PostmanApi
import app.logging2.AnalyticsListener
import app.network.services.ServiceProvider
import app.network2.toResponseResult
import dispatch.AvailableDispatchers
import kotlinx.coroutines.withContext
import mapping.DtoMapper
import ott.remote.RemoteResponseHelper
import ottapi.StreamController
import result.Result
import tv.tou.android.datasources.remote.mock.models.MockDto
import tv.tou.android.domain.mock.models.Mock

/**
 * The easter egg's list of mocks, fetched from the Postman mock server on the io dispatcher; request,
 * HTTP and mapping errors come back as the Result's error.
 */
class PostmanMockApi(
    private val apiBuilder: ServiceProvider<StreamController>,
    private val dispatchers: AvailableDispatchers,
    private val eventLogger: AnalyticsListener,
    private val mockDtoMapper: DtoMapper<MockDto, Mock>,
) : PostmanApi {

    override suspend fun fetchMockData(): Result<Mock> = withContext(dispatchers.io) {
        when (val result = Result.runCatching { apiBuilder.fetchService().getMocks() }.toResponseResult()) {
            is Result.Success -> Result.runCatching { RemoteResponseHelper.unwrap(mockDtoMapper.map(result.value)) }
            is Result.ErrorReport -> result
        }
    }
}
