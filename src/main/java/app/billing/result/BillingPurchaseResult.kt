package app.billing.result

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * What Play Billing answered about purchases, from the purchase query or the purchase flow's update:
 * the store's result and the purchases it gave (none when it failed).
 */
data class BillingPurchaseResult(val result: BillingResult, val list: List<Purchase>) {
    val isSuccessful: Boolean get() = result.responseCode == BillingClient.BillingResponseCode.OK
}
