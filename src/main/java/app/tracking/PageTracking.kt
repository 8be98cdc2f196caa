package app.tracking

import analytics.bus.PageViewedEvent

/** Reports the page the viewer is on, and its sign-in steps, to the analytics trackers. */
interface PageTracking {
    fun trackPage(event: PageViewedEvent)

    /** The page, opened from [source] (which the page event doesn't carry). */
    fun trackPage(source: String?, event: PageViewedEvent) = trackPage(event)

    fun trackSignIn() {}

    fun trackCancel() {}
}
