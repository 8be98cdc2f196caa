package app.analytics3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tracking.ActionTrackerFacade
import events.AnalyticsAction
import events.ScreenHidden
import events.ScreenShown

class LifecycleAnalyticsTracker(private val analyticsActionEventSender: ActionTrackerFacade) : AnalyticsLifecycleObserver {

    /**
     * This is true from ON_CREATE until ON_STOP, and it decides which action a resume sends.
     */
    private var created = false

    private fun sendAction(action: AnalyticsAction) {
        analyticsActionEventSender.track(action)
    }

    private fun trackScreenShown() = sendAction(ScreenShown)

    private fun trackScreenHidden() = sendAction(ScreenHidden)

    /**
     * Only create, stop and resume events are acted on; every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                created = true
            }

            Lifecycle.Event.ON_STOP -> {
                created = false
            }

            Lifecycle.Event.ON_RESUME -> {
                // A resume right after a create sends ScreenHidden (the app's start); one that comes
                // before any create, or after a stop, sends ScreenShown (back in the foreground).
                if (created) trackScreenHidden() else trackScreenShown()
            }

            else -> {}
        }
    }
}
