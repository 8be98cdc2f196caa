package actions

import events.AnalyticsAction

/**
 * An external URL opened from the app.
 */
data class OpenUrlAction(val url: String) : AnalyticsAction {
    override val name = "open_url"
    override val params = mapOf("url" to url)
}
