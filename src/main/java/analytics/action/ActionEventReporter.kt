/*
 * Forwards player action callbacks to the tracker as analytics action objects. Each listener
 * method maps to one track call with a fixed action.
 */
package analytics.action

import app.listeners.PlayerActionListener
import events.AnalyticsAction
import events.ResetAction
import events.SetActiveAction
import events.StartAction
import events.StopAction
import events.SubscriptionSuccessAction
import tracking.ActionTrackerFacade

/**
 * Responsible for sending action analytics events.
 */

class ActionEventReporter(private val analyticsActionEventSender: ActionTrackerFacade) : PlayerActionListener {
    private fun send(action: AnalyticsAction) = analyticsActionEventSender.track(action)
    /**
     * The active flag becomes the action's string: true sends "success" and false sends "fail".
     */
    override fun setActive(active: Boolean) = send(SetActiveAction(if (active) "success" else "fail"))
    override fun onStart() = send(StartAction)
    override fun onStop() = send(StopAction)
    override fun onReset() = send(ResetAction)
    override fun sendSubscriptionSuccessEvent() = send(SubscriptionSuccessAction)
}
