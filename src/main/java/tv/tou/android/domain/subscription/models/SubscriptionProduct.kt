/*
 * Wraps exactly one SubscriptionPlan, which serializes nested under its plan property.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProduct(
    val plan: SubscriptionPlan
)
