package tv.tou.android.datasources.remote.mock.models

import kotlinx.serialization.Serializable

/**
 * The Postman collection of mocks (PostmanMockApi): one folder per API, holding its endpoints and
 * their saved responses.
 */
@Serializable
data class MockDto(
    var collection: MockCollectionDto? = null,
)

@Serializable
data class MockCollectionDto(
    var info: MockInfoDto? = null,
    var item: List<MockApiDto>? = null,
)

/** One API's folder: its name and its endpoints. */
@Serializable
data class MockApiDto(
    var name: String? = null,
    var item: List<MockEndpointItemDto>? = null,
)
