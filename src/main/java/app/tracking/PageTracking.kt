package app.tracking

/** Reports the page the viewer is on to the analytics trackers. */
interface PageTracking {
    fun trackPage()
}
