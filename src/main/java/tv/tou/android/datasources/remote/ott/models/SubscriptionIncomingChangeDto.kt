/*
 * Carries a plan name, discount name and start date as strings, each null when missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionIncomingChangeDto(
    val planName: String? = null,
    val discountName: String? = null,
    val startDate: String? = null
)
