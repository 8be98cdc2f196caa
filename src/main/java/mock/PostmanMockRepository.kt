/*
 * MockRepository that passes getMockCalls straight to PostmanApi.fetchMockData and returns its
 * Result unchanged.
 */
package mock

import api.PostmanApi
import mocks.MockRepository
import result.Result
import tv.tou.android.domain.mock.models.Mock

class PostmanMockRepository(
    private val postmanApi: PostmanApi,
) : MockRepository {

    override suspend fun getMockCalls(): Result<Mock> {
        return postmanApi.fetchMockData()
    }
}
