/*
 * Describes a promoted product with optional name, price and billing period; discount has no
 * default, so kotlinx deserialization requires it.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPromotedProductDto(
    val name: String? = null,
    val formattedPrice: String? = null,
    val billingPeriod: String? = null,
    val discount: SubscriptionDiscountDto,
)
