package models

/** The account page's plan: whether a subscription is active; when active, whether an upgrade is offered, else whether one exists; the active plan's name, benefits and description. */
data class SubscriptionPlanState(
    val isActive: Boolean,
    val hasSubscription: Boolean,
    val name: String? = null,
    val benefits: List<String> = emptyList(),
    val description: String? = null,
)
