package tv.tou.android.domain.mock.models

/**
 * The mocks the easter egg offers: per API (its name), per endpoint, the saved responses to choose
 * from (PostmanApi.fetchMockData).
 */
data class Mock(val apiGroup: MockApiGroup?)

data class MockApiGroup(val apis: List<MockApi>)

data class MockApi(val name: String, val endpoints: List<MockEndpoint>)

data class MockEndpoint(val endpoint: String, val responses: List<MockResponse>)

data class MockResponse(val name: String, val id: String)
