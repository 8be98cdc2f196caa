package tv.tou.android.analytics.firebase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tracking.ActionTrackerFacade as AnalyticsEventSender
import app.analytics3.AnalyticsLifecycleObserver
import events.AnalyticsAction as AnalyticsEvent
import events.ScreenShown as AppForegroundEvent
import events.ScreenHidden as AppStartedEvent

class AnalyticsAppLifecycleObserverImpl(analyticsActionEventSender: AnalyticsEventSender) : AnalyticsLifecycleObserver {

    // True from ON_CREATE until the next ON_STOP; decides which event the next ON_RESUME sends.
    private var created: Boolean = false
    private val analyticsEventSender = analyticsActionEventSender

    private fun sendEvent(event: AnalyticsEvent) {
        analyticsEventSender.track(event)
    }

    private fun sendResumeEvent() {
        sendEvent(AppForegroundEvent)
    }

    private fun sendLaunchEvent() {
        sendEvent(AppStartedEvent)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> created = true
            // With created true this sends AppStartedEvent; otherwise AppForegroundEvent.
            Lifecycle.Event.ON_RESUME -> if (created) sendLaunchEvent() else sendResumeEvent()
            // After this, a resume without a new ON_CREATE sends AppForegroundEvent.
            Lifecycle.Event.ON_STOP -> created = false
            else -> Unit
        }
    }
}
