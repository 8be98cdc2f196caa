package app.account

/** One plan of [AccountInfo]; its presence alone shows the plan's card. */
class BillingDetail
