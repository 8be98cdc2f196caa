/*
 * Builds an IdentifiedUser from the current session's user each time identifiedUser is read, so
 * the result always reflects the latest session.
 */
package analytics.tracking

import com.syvetro.fx.analytics.models.IdentifiedUser
import auth.AuthProvider

/**
 * Returns the identified user for analytics, or null when there is no session profile
 */
class IdentifiedUserProvider(
    private val authenticationServiceProvider: AuthProvider
) : IdentifiedUserService {

    override val identifiedUser: IdentifiedUser?
        get() {
            // A null currentUser() makes the whole getter return null. Otherwise userId is taken
            // from the user's rcId.
            return authenticationServiceProvider.getSession().currentUser()
                ?.let {
                    IdentifiedUser(
                        userId = it.rcId,
                        phoneNumber = "",
                        email = it.email,
                        fName = it.firstName,
                        lastName = it.lastName
                    )
                }
        }
}
