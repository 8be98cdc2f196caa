/*
 * Declares one suspend call that loads mock data wrapped in a Result.
 */
package api

import result.Result
import tv.tou.android.domain.mock.models.Mock

interface PostmanApi {
    suspend fun fetchMockData(): Result<Mock>
}
