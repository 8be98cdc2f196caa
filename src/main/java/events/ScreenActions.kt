package events

/**
 * Sent when the app comes back to the foreground (the event its twin
 * tv.tou.android.analytics.firebase.AnalyticsAppLifecycleObserverImpl calls AppForegroundEvent).
 */
object ScreenShown : AnalyticsAction {
    override val name = "app_foreground"
}

/**
 * Sent when the app resumes without having been created since it last stopped (AppStartedEvent
 * in the twin observer).
 */
object ScreenHidden : AnalyticsAction {
    override val name = "app_started"
}
