/*
 * Turns the reports of the subscription steps into SubscriptionEvent values and hands each one to
 * the event handler. logEvent and logSubscribeInternal copy their fields across as given. The
 * outcome methods all go through log, which takes success from whether the result is a Failure. It
 * then fills the error fields according to the kind of error.
 */
package billingimpl

import app.subscription.SubscriptionEventHandler
import app.subscription2.SubscriptionLogger
import com.syvetro.fx.logstash.subscription.models.SubscriptionEvent
import ott.remote.InAppBillingLogDto
import purchase.Purchase2
import purchase.PurchaseError
import purchase.PurchaseSource
import result.ApiResult

/**
 * Turns each step of the subscription process into a SubscriptionEvent for Logstash. A failure
 * carries the error's message; a store error also its response code and name, a backend error its
 * first error's code and message.
 */
class SubscriptionLoggerImpl(private val logstashEventService: SubscriptionEventHandler) : SubscriptionLogger {

    /**
     * Every field is copied unchanged, with the purchase details taken from the DTO's params.
     */
    override suspend fun logEvent(event: InAppBillingLogDto) {
        logstashEventService.handle(
            SubscriptionEvent.InAppBilling(
                gId = event.gId,
                serviceType = event.serviceType,
                returnUUID = event.returnUUID,
                returnStatus = event.returnStatus,
                productId = event.params.productId,
                orderId = event.params.orderId,
                subscribeToken = event.params.subscribeToken,
                source = event.params.source
            )
        )
    }

    /**
     * The success and error fields come straight from the caller rather than from a result. A null
     * productId gives an empty productIds list.
     */
    override suspend fun logSubscribeInternal(
        source: PurchaseSource,
        isSuccess: Boolean,
        productId: String?,
        httpCode: Int?,
        errorMessage: String?,
        internalErrorCode: Int?,
        internalErrorMessage: String?
    ) {
        logstashEventService.handle(
            SubscriptionEvent.Outcome(
                name = "subscribeInternal",
                source = source.logMessage,
                isSuccess = isSuccess,
                productIds = listOfNotNull(productId),
                httpCode = httpCode,
                errorMessage = errorMessage,
                internalErrorCode = internalErrorCode,
                internalErrorMessage = internalErrorMessage
            )
        )
    }

    /**
     * The outcome for one product, named by the id the caller passes.
     */
    override suspend fun logProductOutcome(
        source: PurchaseSource,
        productId: String,
        outcome: ApiResult<Purchase2, PurchaseError>
    ) = log("productOutcome", source, listOf(productId), outcome)

    /**
     * A result event names no product.
     */
    override suspend fun logResult(
        source: PurchaseSource,
        outcome: ApiResult<*, PurchaseError.SubscribeError>
    ) = log("result", source, emptyList(), outcome)

    /**
     * The product id is known only on success, so a Failure is logged with an empty productIds
     * list.
     */
    override suspend fun logOutcome(
        source: PurchaseSource,
        outcome: ApiResult<Purchase2, PurchaseError>
    ) = log("outcome", source, listOfNotNull((outcome as? ApiResult.Success)?.data?.productId), outcome)

    /**
     * The outcome of a product request for several ids at once.
     */
    override suspend fun logProductOutcomes(
        source: PurchaseSource,
        productIds: List<String>,
        outcome: ApiResult<*, PurchaseError.ProductError>
    ) = log("productOutcomes", source, productIds, outcome)

    private suspend fun log(
        name: String,
        source: PurchaseSource,
        productIds: List<String>,
        outcome: ApiResult<*, PurchaseError>
    ) {
        // This is null for a Success, so isSuccess follows from the result alone.
        val error = (outcome as? ApiResult.Failure)?.error
        val event = SubscriptionEvent.Outcome(
            name = name,
            source = source.logMessage,
            isSuccess = error == null,
            productIds = productIds
        )
        // A store error sets errorMessage to the store's debug message, internalErrorCode to its
        // response code and internalErrorMessage to the code's name. A SubscribeErrors sets only
        // the code and message of its first error; both are null when the list is empty. A
        // SubscribeFailure adds nothing. The Message and Debug kinds set errorMessage alone.
        logstashEventService.handle(
            when (error) {
                // This when is used as a value and has no else branch, so each kind of
                // PurchaseError needs its own branch here. A success sends the bare event.
                null -> event
                is PurchaseError.Store -> event.copy(
                    errorMessage = error.debugMessage,
                    internalErrorCode = error.responseCode,
                    internalErrorMessage = error.name
                )
                is PurchaseError.SubscribeError.SubscribeErrors -> event.copy(
                    internalErrorCode = error.errors.firstOrNull()?.code,
                    internalErrorMessage = error.errors.firstOrNull()?.message
                )
                is PurchaseError.SubscribeError.SubscribeFailure -> event
                is PurchaseError.ProductError.Message -> event.copy(errorMessage = error.message)
                is PurchaseError.PurchaseFlow.Message -> event.copy(errorMessage = error.message)
                is PurchaseError.PurchaseHistoryError.Message -> event.copy(errorMessage = error.message)
                is PurchaseError.PurchaseHistoryError.Debug -> event.copy(errorMessage = error.message)
            }
        )
    }
}
