/*
 * Holds one plan's serializable data; description alone defaults to null, so decoded input may
 * omit it.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlan(
    val id: String?,
    val name: String?,
    val paymentType: PaymentType,
    val features: List<String>,
    val discount: Discount?,
    val description: String? = null,
)
