package prinotro

import profile.ProfileAccount
import result.Result

/** Loads the current [ProfileAccount]. */
interface CatchUpSource {

    /**
     * @return the current account, or a failed [Result] when it can't be fetched.
     */
    suspend fun load(): Result<ProfileAccount?>
}
