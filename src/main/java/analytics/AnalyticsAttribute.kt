package analytics

/** One key and value tracked with an [AnalyticsEvent]. */
data class AnalyticsAttribute(val key: Key, val value: String) {

    enum class Key {
        CONTENT_TIER,
        CONTENT_TITLE,
        CONTENT_TYPE,
        CONTENT_SUBSECTION_1
    }
}
