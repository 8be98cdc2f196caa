package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

/** How a subscription plan is paid, as the profile service names it. */
@Serializable
@JvmInline
value class PaymentType(val value: String)
