package app.billing.model

import java.time.Period

/** The store's subscription product: its price and how long the paid plan and the free introductory offer last. */
data class SubscriptionDetails(
    val productId: String,
    val price: String,
    val basePlan: PlanPeriod,
    val offerPlan: PlanPeriod,
)

/** How long a plan's phase lasts; Unspecified when the store gives none (no free offer, or a period it can't read). */
sealed interface PlanPeriod

data class Every(val period: Period) : PlanPeriod

data object Unspecified : PlanPeriod
