package mocks

import result.Result
import tv.tou.android.domain.mock.models.Mock

/**
 * The mock responses that the easter egg's endpoint switch offers per call (PostmanMockRepository).
 */
interface MockRepository {

    suspend fun getMockCalls(): Result<Mock>
}
