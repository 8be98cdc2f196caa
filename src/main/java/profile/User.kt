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

    /** The account's card (app.products.ProductItem): its id, name, e-mail, tier and photo. */
    val productId: String get() = session.rcId
    val productName: String? get() = session.fullName ?: listOfNotNull(session.firstName, session.lastName).joinToString(" ").ifBlank { null }
    val productPrice: String? get() = session.email
    val currency: String get() = session.tier.name
    val productTitle: String? get() = session.photoUrl
}
