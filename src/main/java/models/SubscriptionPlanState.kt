package models

/** The account page's plan: whether a subscription is active, whether one exists, and the active plan's name and benefits. */
data class SubscriptionPlanState(
    val isActive: Boolean,
    val hasSubscription: Boolean,
    val name: String? = null,
    val benefits: List<String> = emptyList(),
)
