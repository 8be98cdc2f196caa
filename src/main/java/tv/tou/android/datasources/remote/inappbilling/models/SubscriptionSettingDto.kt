/*
 * Serializable subscription settings; every field defaults to null, so decoding tolerates any
 * missing key.
 */
package tv.tou.android.datasources.remote.inappbilling.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSettingDto(
    val isActive: Boolean? = null,
    val productIds: List<ProductIdDto>? = null,
    val retryCount: Int? = null,
)
