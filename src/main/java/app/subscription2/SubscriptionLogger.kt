package app.subscription2

import ott.remote.InAppBillingLogDto
import result.ApiResult
import purchase.Purchase2
import purchase.PurchaseError
import purchase.PurchaseSource

/**
 * Every method is suspend and must be called from a coroutine. logResult accepts an outcome with
 * any success type, but only with SubscribeError failures. logProductOutcomes records one outcome
 * for all the given product ids together.
 */
interface SubscriptionLogger {
    companion object {
        /** The log group of in-app billing entries and the status they carry (OttRemote.subscribe). */
        const val GLOGG_ID_IN = "in-app-billing"
        const val SUBSCRIPTION_RETURN_STATUS = "subscription-return"
    }

    /** Logs one in-app billing entry before the purchase is sent to the backend. */
    suspend fun logEvent(event: InAppBillingLogDto)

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
