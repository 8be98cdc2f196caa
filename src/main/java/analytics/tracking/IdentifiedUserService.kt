package analytics.tracking

import com.syvetro.fx.analytics.models.IdentifiedUser

/**
 * The signed-in user as the analytics trackers identify it, or null when no one is signed in.
 */
interface IdentifiedUserService {
    val identifiedUser: IdentifiedUser?
}
