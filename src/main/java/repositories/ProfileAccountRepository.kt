package repositories

import profile.ProfileAccount
import result.Result

/** The signed-in user's account (identity, names, email confirmation) as the backend keeps it. */
interface ProfileAccountRepository {
    suspend fun getProfileAccount(): Result<ProfileAccount>
}
