package userclaims

import userdata.UserRepository

/**
 * Refreshes the signed-in user's claims: the profile (and its claims token) is fetched again from
 * the backend and kept by the repository, so the next media validation sends the new claims.
 */
class RefreshUserClaimsUseCase(
    private val userRepository: UserRepository,
) {
    suspend fun refresh() {
        userRepository.fetchRemoteProfile()
    }
}
