package analytics

/** Attribute values the other version's screens track. */
object AnalyticsValue {
    const val CONTENT_TIER_FREE = "free"
    const val CONTENT_TYPE_PAGE = "page"
}
