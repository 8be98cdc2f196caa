package subscription

/**
 * The inactive-subscription block of the account page (include_my_account_inactive_subscription): [isVisible] shows it, and a
 * true [state] switches its labels and button to their alternative texts.
 */
data class SubscriptionState(
    val state: Boolean?,
    val isVisible: Boolean,
)
