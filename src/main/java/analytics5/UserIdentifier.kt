package analytics5

import com.syvetro.fx.analytics.models.IdentifiedUser

/**
 *  Identify user for providers that relies on it for tracking
 */
interface UserIdentifier {
    /**
     * Passes the identified user to providers that track by user.
     */
    fun identifyUser(user: IdentifiedUser)
}
