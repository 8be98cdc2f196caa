package events

/**
 * Sent when the app comes back to the foreground (the event its twin
 * tv.tou.android.analytics.firebase.AnalyticsAppLifecycleObserverImpl calls AppForegroundEvent).
 */
object ScreenShown : AnalyticsAction {
    override val name = "app_foreground"
}

/**
 * Sent when the app resumes right after it was created, at its start (AppStartedEvent in the twin
 * observer).
 */
object ScreenHidden : AnalyticsAction {
    override val name = "app_started"
}
