package purchase

import app.billing.model.PurchaseState

/**
 * A store purchase as GoogleInAppBillingRemote reads it from Play Billing: the first product id,
 * the purchase token and the package it was made from are what the backend's subscribe call needs.
 */
data class Purchase2(
    val rcId: String?,
    val productId: String,
    val orderId: String?,
    val purchaseState: PurchaseState,
    val token: String,
    val isAcknowledged: Boolean,
    val package2: String,
    val purchaseTime: Long,
)
