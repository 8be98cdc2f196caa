package com.syvetro.fx.logstash.subscription.models

/**
 * One Logstash entry of the subscription process, as SubscriptionLogger hands it to the
 * SubscriptionEventHandler. source is PurchaseSource.logMessage.
 */
sealed interface SubscriptionEvent {

    /** The in-app billing entry logged before a store purchase is sent to the backend. */
    data class InAppBilling(
        val gId: String,
        val serviceType: String,
        val returnUUID: String,
        val returnStatus: String,
        val productId: String,
        val orderId: String?,
        val subscribeToken: String,
        val source: String,
    ) : SubscriptionEvent

    /** The outcome of one step (name) of the subscription process for the given products. */
    data class Outcome(
        val name: String,
        val source: String,
        val isSuccess: Boolean,
        val productIds: List<String>,
        val httpCode: Int? = null,
        val errorMessage: String? = null,
        val internalErrorCode: Int? = null,
        val internalErrorMessage: String? = null,
    ) : SubscriptionEvent
}
