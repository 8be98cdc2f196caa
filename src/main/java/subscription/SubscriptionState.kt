package subscription

/**
 * The inactive-subscription block of the account page (include_my_account_inactive_subscription): [isVisible] shows it, and a
 * true [state] switches its labels and button to their alternative texts. The subscription block (include_my_account_subscription)
 * binds the same state as its billingInfo: the change-plan button, the name row, the phone and the detail lines.
 */
data class SubscriptionState(
    val state: Boolean?,
    val isVisible: Boolean,
    val isChangePlanEnabled: Boolean = false,
    @get:JvmName("hasName") val hasName: Boolean = false,
    val phone: String? = null,
    val detailLines: List<String> = emptyList(),
) {
    fun hasDetails(): Boolean = detailLines.isNotEmpty()
}
