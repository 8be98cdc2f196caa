package purchase

import tv.tou.android.datasources.remote.ott.models.SubscribeErrorDto

/**
 * The failures of the purchase process that SubscriptionLogger records. SubscribeError is what the
 * backend's subscribe call gives: the error list of its error body, or SubscribeFailure when the
 * body holds none.
 */
sealed interface PurchaseError {
    sealed interface ProductError : PurchaseError

    sealed interface SubscribeError : PurchaseError {
        data class SubscribeErrors(val errors: List<SubscribeErrorDto>) : SubscribeError

        data object SubscribeFailure : SubscribeError
    }
}
