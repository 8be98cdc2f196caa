package events

/**
 * Sent when the subscription success screen is shown (ActionEventReporter.sendSubscriptionSuccessEvent).
 */
object SubscriptionSuccessAction : AnalyticsAction {
    override val name = "subscription_success"
}
