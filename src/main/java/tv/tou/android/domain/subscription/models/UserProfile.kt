/*
 * Serializable snapshot of a user's tier, HD and ad flags, claims token, and optional
 * subscription, promos, identity and messages.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable
import tv.tou.android.domain.shared.models.Tier

@Serializable
data class UserProfile(
    val tier: Tier,
    val hasHD: Boolean,
    val hasAds: Boolean,
    var statsMetas: Map<String, String>,
    val subscription: Subscription?,
    val claimsToken: String,
    val eligiblePromos: List<SubscriptionPromo>?,
    val user: UserIdentity?,
    val messages: List<ProfileMessage>?,
)
