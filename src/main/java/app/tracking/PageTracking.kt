package app.tracking

import analytics.bus.PageViewedEvent

/** Reports the page the viewer is on to the analytics trackers. */
interface PageTracking {
    fun trackPage(event: PageViewedEvent)
}
