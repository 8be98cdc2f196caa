/*
 * Declares a suspending handler invoked with each subscription event.
 */
package app.subscription

import com.syvetro.fx.logstash.subscription.models.SubscriptionEvent

interface SubscriptionEventHandler {
    suspend fun handle(event: SubscriptionEvent)
}
