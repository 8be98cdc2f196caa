package ott.remote

import kotlinx.serialization.Serializable

/** One in-app billing log entry, as OttRemote.subscribe hands it to SubscriptionLogger.logEvent. */
@Serializable
data class InAppBillingLogDto(
    val gId: String,
    val serviceType: String,
    val returnUUID: String,
    val returnStatus: String,
    val params: InAppBillingLogParamsDto,
)

/** The purchase the entry is about and where it was started. */
@Serializable
data class InAppBillingLogParamsDto(
    val productId: String,
    val orderId: String?,
    val subscribeToken: String,
    val source: String,
)
