package purchasemessages

import com.android.billingclient.api.BillingClient.BillingResponseCode
import purchases.PurchaseFlowEvent
import purchases.PurchaseFlowEvent.PurchaseFailure

/** The store's refusals of a purchase flow, by the Play Billing response code it answered. */
val storeFailures: Map<Int, PurchaseFailure> = mapOf(
    BillingResponseCode.ITEM_ALREADY_OWNED to PurchaseFailure.AlreadyOwned,
    BillingResponseCode.USER_CANCELED to PurchaseFailure.Cancelled,
    BillingResponseCode.NETWORK_ERROR to PurchaseFailure.Network,
    BillingResponseCode.BILLING_UNAVAILABLE to PurchaseFailure.Billing,
    BillingResponseCode.ITEM_UNAVAILABLE to PurchaseFailure.Item,
    BillingResponseCode.SERVICE_UNAVAILABLE to PurchaseFailure.Service,
    BillingResponseCode.DEVELOPER_ERROR to PurchaseFailure.Developer,
    BillingResponseCode.ERROR to PurchaseFailure.Unexpected,
    BillingResponseCode.SERVICE_TIMEOUT to PurchaseFailure.Timeout,
)

/** The store's response code a failure stands for: the code the error dialog shows. */
fun messageFor(event: PurchaseFailure): Int =
    storeFailures.entries.firstOrNull { it.value == event }?.key ?: BillingResponseCode.ERROR

/** A failure that is not the store's own answer shows the store's general error code. */
fun fallbackMessageFor(event: PurchaseFlowEvent): Int = BillingResponseCode.ERROR
