package purchase

import tv.tou.android.datasources.remote.ott.models.SubscribeErrorDto

/**
 * The failures of the purchase process that SubscriptionLogger records: the store's (product details, purchase flow,
 * purchase history) and the backend's. SubscribeError is what the
 * backend's subscribe call gives: the error list of its error body, or SubscribeFailure when the
 * body holds none.
 */
sealed interface PurchaseError {
    sealed interface ProductError : PurchaseError {
        data class Message(val message: String) : ProductError
    }

    /** The store's purchase flow (GoogleInAppBillingRemote.launchPurchaseFlow). */
    sealed interface PurchaseFlow : PurchaseError {
        data class Message(val message: String) : PurchaseFlow
    }

    /** The store's record of this device's purchases (GoogleInAppBillingRemote.getSubscriptionPurchase). */
    sealed interface PurchaseHistoryError : PurchaseError {
        data class Message(val message: String) : PurchaseHistoryError
        data class Debug(val message: String) : PurchaseHistoryError
    }

    /** What Play Billing answered, with the name of its response code (billing.errors.BillingErrorMapper). */
    data class Store(val responseCode: Int, val name: String?, val debugMessage: String) :
        ProductError, PurchaseFlow, PurchaseHistoryError

    sealed interface SubscribeError : PurchaseError {
        data class SubscribeErrors(val errors: List<SubscribeErrorDto>) : SubscribeError

        data object SubscribeFailure : SubscribeError
    }
}
