/*
 * Serializable discount holding only an optional description, null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDiscountDto(
    val description: String? = null,
)
