package catchupdata

import prinotro.CatchUpSource
import profile.ProfileAccount
import repositories.ProfileAccountRepository
import result.Result

/** Loads the current [ProfileAccount] from the account repository (the backend's profile account). */
class CatchUpSourceImpl(private val profileAccountRepository: ProfileAccountRepository) : CatchUpSource {

    override suspend fun load(): Result<ProfileAccount?> = profileAccountRepository.getProfileAccount()
}
