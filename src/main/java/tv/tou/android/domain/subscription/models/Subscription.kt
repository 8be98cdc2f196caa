/*
 * Describes one subscription as a serializable value: its product, an active flag and lifecycle
 * timestamps, each timestamp encoded with a custom LocalDateTime serializer.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * Only upgradeOption has a default, so under default settings it alone may be left out of decoded
 * input.
 */
@Serializable
data class Subscription(
    val product: SubscriptionProduct,
    val isActive: Boolean,
    @Serializable(with = LocalDateTimeSerializer::class)
    val subscribedAt: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val unsubscribedAt: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val endAt: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val nextBillingAt: LocalDateTime?,
    val upgradeOption: SubscriptionProduct? = null,
)
