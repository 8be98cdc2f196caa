package app.mock

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.mock.models.MockApiDto
import tv.tou.android.datasources.remote.mock.models.MockDto
import tv.tou.android.datasources.remote.mock.models.MockEndpointItemDto
import tv.tou.android.domain.mock.models.Mock
import tv.tou.android.domain.mock.models.MockApi
import tv.tou.android.domain.mock.models.MockApiGroup
import tv.tou.android.domain.mock.models.MockEndpoint
import tv.tou.android.domain.mock.models.MockResponse

/**
 * Maps the Postman collection ([MockDto]) to the easter egg's [Mock]: each folder is an API, each of
 * its items an endpoint with its saved responses. Entries without a name or id are left out.
 */
class MockDtoMapper(loggerService: Logger) : BaseMapper<MockDto, Mock>(loggerService) {

    override fun map(model: MockDto): Mock =
        Mock(apiGroup = model.collection?.item?.let { apis -> MockApiGroup(apis.mapNotNull(::mapApi)) })

    private fun mapApi(api: MockApiDto): MockApi? {
        val name = api.name ?: return null
        return MockApi(name, api.item.orEmpty().mapNotNull(::mapEndpoint))
    }

    private fun mapEndpoint(item: MockEndpointItemDto): MockEndpoint? {
        val endpoint = item.name ?: return null
        val responses = item.response.orEmpty().mapNotNull { response ->
            val name = response.name ?: return@mapNotNull null
            val id = response.id ?: return@mapNotNull null
            MockResponse(name, id)
        }
        return MockEndpoint(endpoint, responses)
    }
}
