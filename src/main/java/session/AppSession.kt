package session

import app.feed.Tier
import tv.tou.android.domain.subscription.models.Subscription

/**
 * The signed-in user as the program keeps it for the session: the account's identity and names,
 * whether its email is confirmed, and its subscription with the tier it gives.
 */
data class AppSession(
    val rcId: String,
    val email: String?,
    val isEmailConfirmed: Boolean,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val tier: Tier,
    val photoUrl: String? = null,
    val phone: String? = null,
    val subscription: Subscription? = null,
) {
    val hasEmail: Boolean get() = !email.isNullOrBlank()

    val isSubscribed: Boolean get() = subscription?.isActive == true

    companion object {
        /** No session is a STANDARD (signed-out) user. */
        fun tierOf(session: AppSession?): Tier = session?.tier ?: Tier.STANDARD
    }
}
