/*
 * Holds a serializable user profile: tier, playback flags, subscription, messages, promotions and
 * identity.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class UserProfileDto(
    val tier: String? = null,
    val hasHD: Boolean? = null,
    val hasAds: Boolean? = null,
    val isHD: Boolean? = null,
    val statsMetas: Map<String, String>? = null,
    val subscription: SubscriptionDto? = null,
    val messages: List<ProfileMessageDto>? = null,
    val claimsToken: String? = null,
    val maxStream: Int? = null,
    val eligiblePromos: List<SubscriptionPromoDto>? = null,
    val user: UserIdentityDto? = null
)
