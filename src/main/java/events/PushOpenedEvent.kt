package events

/**
 * A push notification opened by the user.
 */
data class PushOpenedEvent(val canonicalPushId: String?, val trackingTag: String?) : AnalyticsAction {
    override val name = "push_opened"
    override val params = buildMap {
        canonicalPushId?.let { put("push_id", it) }
        trackingTag?.let { put("tracking_tag", it) }
    }
}
