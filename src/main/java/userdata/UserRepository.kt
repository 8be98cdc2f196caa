package userdata

import api.error.ApiError
import result.ApiResult
import tv.tou.android.domain.subscription.models.UserProfile

/** The signed-in user's profile (tier, subscription, claims) from the backend. */
interface UserRepository {
    /** Asks the backend, and keeps the answer. */
    suspend fun fetchRemoteProfile(): ApiResult<UserProfile, ApiError>

    /** The kept profile; asks the backend when none is kept yet. */
    suspend fun fetchCachedProfile(): ApiResult<UserProfile, ApiError>
}
