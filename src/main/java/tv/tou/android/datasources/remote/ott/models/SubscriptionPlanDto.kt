/*
 * Carries one subscription plan decoded by kotlinx.serialization; each property defaults to null,
 * so a missing key decodes without error.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlanDto(
    val productPlanId: String? = null,
    val name: String? = null,
    val paymentType: String? = null,
    val price: Float? = null,
    val billingPeriod: String? = null,
    val features: List<FeatureDto>? = null,
    val discount: DiscountDto? = null
)
