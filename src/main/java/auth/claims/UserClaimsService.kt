package auth.claims

import result.successOrNull
import tv.tou.android.domain.subscription.models.UserProfile
import userdata.UserRepository

/**
 * The signed-in user's claims, sent with media validation and cast requests: the profile's
 * claimsToken. Null when no profile can be had (signed out or the call failed).
 */
class UserClaimsService(
    private val userRepository: UserRepository,
) {
    suspend fun getUserClaims(): UserProfile? = userRepository.fetchCachedProfile().successOrNull()
}
