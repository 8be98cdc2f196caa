package app.billing.model

/** A store purchase's state; any state Play Billing gives other than these two is UNDEFINED. */
enum class PurchaseState {
    PURCHASED,
    PENDING,
    UNDEFINED,
}
