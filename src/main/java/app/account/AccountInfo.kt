package app.account

/**
 * The plans of the account page's subscription block (include_my_account_subscription): a [primaryDetail] shows the upgrade
 * plan card, a [secondaryDetail] the billing plan card.
 */
data class AccountInfo(
    val primaryDetail: BillingDetail?,
    val secondaryDetail: BillingDetail?,
)
