/*
 * Pairs an optional subscription plan with an optional incoming change, each null when its key is
 * absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProductDto(
    val plan: SubscriptionPlanDto? = null,
    val incomingChange: SubscriptionIncomingChangeDto? = null
)
