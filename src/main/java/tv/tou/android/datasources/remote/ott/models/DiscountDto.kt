/*
 * Serializable discount tied to a product plan ID, with its description and end date kept as
 * nullable strings.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscountDto(
    val productPlanId: String? = null,
    val description: String? = null,
    val endDate: String? = null,
)
