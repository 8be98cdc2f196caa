package events

/**
 * Sent when the app's screen comes to the foreground.
 */
object ScreenShown : AnalyticsAction {
    override val name = "screen_shown"
}

/**
 * Sent when the app resumes without having been created since it last stopped.
 */
object ScreenHidden : AnalyticsAction {
    override val name = "screen_hidden"
}
