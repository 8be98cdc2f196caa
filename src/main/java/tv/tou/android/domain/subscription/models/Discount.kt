/*
 * Serializable discount: a description with an optional product plan id and end date.
 */
package tv.tou.android.domain.subscription.models

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * endDate needs LocalDateTimeSerializer because kotlinx.serialization has no built-in java.time
 * serializer.
 */
@Serializable
data class Discount(
    val productPlanId: String?,
    val description: String,
    @Serializable(with = LocalDateTimeSerializer::class) val endDate: LocalDateTime?,
)
