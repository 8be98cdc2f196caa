package profile

import session.AppSession
import tv.tou.android.domain.subscription.models.UserProfile

/** The account page's viewer: the session's user and the profile (subscription, messages) the backend keeps for it. */
data class User(
    val session: AppSession,
    val profile: UserProfile?,
) {
    val isEmailConfirmed: Boolean get() = session.isEmailConfirmed
    val subscription get() = profile?.subscription
    val messages get() = profile?.messages
}
