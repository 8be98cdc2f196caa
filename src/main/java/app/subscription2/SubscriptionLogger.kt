package app.subscription2

import apiresult.ApiResult
import purchase.Purchase2
import purchase.PurchaseError
import purchase.PurchaseSource

/**
 * Every method is suspend and must be called from a coroutine. logResult accepts an outcome with
 * any success type, but only with SubscribeError failures. logProductOutcomes records one outcome
 * for all the given product ids together.
 */
interface SubscriptionLogger {
    /** Logs an event of the subscription process. */
    suspend fun logSubscribeInternal(
        source: PurchaseSource,
        isSuccess: Boolean,
        productId: String?,
        httpCode: Int?,
        errorMessage: String? = null,
        internalErrorCode: Int? = null,
        internalErrorMessage: String? = null
    )

    /**
     * Logs the outcome for a single product.
     */
    suspend fun logProductOutcome(
        source: PurchaseSource,
        productId: String,
        outcome: ApiResult<Purchase2, PurchaseError>
    )

    /**
     * Logs the final result of the subscription process.
     */
    suspend fun logResult(
        source: PurchaseSource,
        outcome: ApiResult<*, PurchaseError.SubscribeError>
    )

    /**
     * Logs a general subscription outcome.
     */
    suspend fun logOutcome(
        source: PurchaseSource,
        outcome: ApiResult<Purchase2, PurchaseError>
    )

    /**
     * Logs the outcome for a list of products.
     */
    suspend fun logProductOutcomes(
        source: PurchaseSource,
        productIds: List<String>,
        outcome: ApiResult<*, PurchaseError.ProductError>
    )
}
