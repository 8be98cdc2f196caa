/*
 * Serializable active flag, retry count and a nullable product id string.
 */
package tv.tou.android.domain.inappbilling.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSettings(
    val isActive: Boolean,
    val subscriptionProductId: String?,
    val retryCount: Int,
)
