package pagetrackingimpl

import analytics.bus.PageViewedEvent
import analytics.bus.SignInEvent
import app.tracking.PageTracking
import eventbus.EventBus

/**
 * Posts the page a screen reports on the analytics event bus.
 */
class PageTrackingImpl(private val eventBus: EventBus) : PageTracking {
    override fun trackPage(event: PageViewedEvent) {
        eventBus.post(event)
    }

    override fun trackSignIn() {
        eventBus.post(SignInEvent(SignInEvent.Type.SIGN_IN))
    }

    override fun trackCancel() {
        eventBus.post(SignInEvent(SignInEvent.Type.CANCELLED))
    }
}
