package credentials

import app.account.auth.AuthenticationService
import auth.claims.UserClaimsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The signed-in user's credentials that the other version's cast provider sends to the receiver:
 * the account's access token (empty when signed out) and the claims token of the user's profile.
 * The profile is read off the calling thread, so a call answers with the claims token last read
 * (null until the first read has finished) and starts a new read.
 */
class CredentialStore(
    private val authenticationService: AuthenticationService,
    private val userClaimsService: UserClaimsService,
) {
    @Volatile
    private var claimsToken: String? = null

    fun getAccessToken(): String = authenticationService.getAccessToken().orEmpty()

    fun getClaimsToken(): String? {
        GlobalScope.launch(Dispatchers.IO) {
            claimsToken = runCatching { userClaimsService.getUserClaims()?.claimsToken }.getOrNull()
        }
        return claimsToken
    }
}
