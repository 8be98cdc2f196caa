package app.tracking

import analytics.bus.PageViewedEvent

/** Reports the page the viewer is on, and its sign-in steps, to the analytics trackers. */
interface PageTracking {
    fun trackPage(event: PageViewedEvent)

    fun trackSignIn() {}

    fun trackCancel() {}
}
