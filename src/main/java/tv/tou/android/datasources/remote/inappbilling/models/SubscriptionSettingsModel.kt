/*
 * Decodes subscription settings from JSON, where every field may be absent, and converts them into
 * the domain SubscriptionSettings with defaults filled in.
 */
package tv.tou.android.datasources.remote.inappbilling.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings

@Serializable
data class SubscriptionSettingsModel(
    @SerialName("IsActive") val isActive: Boolean? = null,
    @SerialName("ProductIds") val productIds: List<ProductId>? = null,
    @SerialName("RetryCount") val retryCount: Int? = null
) {
    fun toSubscriptionSettings(): SubscriptionSettings {
        // Entries lacking a name or value are dropped; with duplicate names, toMap keeps the later
        // value.
        val productIdsMapped: Map<String, String> =
            productIds?.mapNotNull { productId ->
                productId.value?.let { value ->
                    productId.name?.let { name ->
                        name to value
                    }
                }
            }?.toMap() ?: emptyMap()

        // Absent fields default to inactive and one retry; the product id stays null unless an
        // entry is named "Extra".
        return SubscriptionSettings(
            isActive = isActive ?: false,
            subscriptionProductId = productIdsMapped["Extra"],
            retryCount = retryCount ?: 1
        )
    }

    @Serializable
    data class ProductId(
        @SerialName("Name") val name: String? = null,
        @SerialName("Value") val value: String? = null
    )
}
