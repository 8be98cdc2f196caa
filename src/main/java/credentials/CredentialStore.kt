package credentials

import app.account.auth.AuthenticationService
import auth.claims.UserClaimsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user's credentials that the other version's cast provider sends to the receiver:
 * the account's access token (empty when signed out) and the claims token of the user's cached
 * profile (null when there is none).
 */
class CredentialStore(
    private val authenticationService: AuthenticationService,
    private val userClaimsService: UserClaimsService,
) {
    fun getAccessToken(): String = authenticationService.getAccessToken().orEmpty()

    fun getClaimsToken(): String? = runBlocking(Dispatchers.IO) { userClaimsService.getUserClaims()?.claimsToken }
}
