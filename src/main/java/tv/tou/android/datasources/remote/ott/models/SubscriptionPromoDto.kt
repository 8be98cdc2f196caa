/*
 * Holds optional promotion text and end-date values, each defaulting to null when absent from
 * serialized input.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPromoDto(
    val promo: String? = null,
    val endDate: String? = null,
    val endDateString: String? = null,
)
