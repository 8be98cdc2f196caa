/*
 * Turns each subscription event into a Logstash event and gives it to the shared LogstashSender.
 * The sender queues it and may then hold the upload back until its flush interval has passed.
 */
package logstashimpl

import app.logging3.LogstashSender
import app.subscription.SubscriptionEventHandler
import com.syvetro.fx.logstash.models.LogstashEvent
import com.syvetro.fx.logstash.subscription.models.SubscriptionEvent

/**
 * The mapping below gives InAppBilling the fixed type subscription.inAppBilling and each Outcome
 * the type subscription plus its name. An Outcome's Boolean and number fields become strings, and
 * a null code stays null.
 */
class SubscriptionEventHandlerImpl(private val logstashIntervalService: LogstashSender) : SubscriptionEventHandler {
  /**
   * The event is queued, then the queue is sent.
   */
  override suspend fun handle(event: SubscriptionEvent) {
    logstashIntervalService.enqueueEvent(event.toLogstashEvent())
    // The Result is dropped. With LogstashSenderImpl and LogstashSinkImpl behind it, an upload
    // that is held back or fails leaves the event buffered for a later flush.
    logstashIntervalService.sendEvent()
  }

  //////////////////////// Private ////////////////////////

  private fun SubscriptionEvent.toLogstashEvent() = when (this) {
    is SubscriptionEvent.InAppBilling -> LogstashEvent(
      "subscription.inAppBilling",
      mapOf(
        "rc.subscription.gId" to gId,
        "rc.subscription.serviceType" to serviceType,
        "rc.subscription.returnUUID" to returnUUID,
        "rc.subscription.returnStatus" to returnStatus,
        "rc.subscription.productId" to productId,
        "rc.subscription.orderId" to orderId,
        "rc.subscription.subscribeToken" to subscribeToken,
        "rc.subscription.source" to source
      )
    )
    is SubscriptionEvent.Outcome -> LogstashEvent(
      "subscription.$name",
      mapOf(
        "rc.subscription.source" to source,
        "rc.subscription.isSuccess" to isSuccess.toString(),
        "rc.subscription.productIds" to productIds,
        "rc.subscription.httpCode" to httpCode?.toString(),
        "rc.exception.message" to errorMessage,
        "rc.exception.errorCode" to internalErrorCode?.toString(),
        "rc.exception.internalMessage" to internalErrorMessage
      )
    )
  }
}
