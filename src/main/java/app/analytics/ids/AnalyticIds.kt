package app.analytics.ids

/**
 * The ids that identify this installation to the analytics services.
 */
interface AnalyticIds {
    /** The visitor id, created and stored on first use. */
    fun getVisitorId(): String?

    /** The visitor id of the previous analytics layer, if one was stored. */
    fun getLegacyVisitorId(): String?
}
