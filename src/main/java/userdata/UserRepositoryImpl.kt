/*
 * Single-slot profile cache: each successful remote fetch replaces it, and a cached read falls
 * back to a remote fetch while it is empty.
 */
package userdata

import api.OttRemoteService
import api.error.ApiError
import result.ApiResult
import tv.tou.android.domain.subscription.models.UserProfile

/**
 * The profile from [OttRemoteService], kept after each successful fetch.
 */
class UserRepositoryImpl(
    private val ottRemoteService: OttRemoteService,
) : UserRepository {

    @Volatile
    private var cachedProfile: UserProfile? = null

    override suspend fun fetchRemoteProfile(): ApiResult<UserProfile, ApiError> =
        ottRemoteService.getUserProfileAsync().also { result ->
            if (result is ApiResult.Success) cachedProfile = result.data
        }

    /**
     * A failed fetch is returned as is and leaves the cache empty, so the next call asks the
     * backend again.
     */
    override suspend fun fetchCachedProfile(): ApiResult<UserProfile, ApiError> =
        cachedProfile?.let { ApiResult.Success(it) } ?: fetchRemoteProfile()
}
