package app.feed2

/**
 * The play area of a live event as LiveEventStateMapper builds it: whether it plays now (live or on demand), the
 * event label, the play action, the content flags, and the day label with the time and remaining time of the broadcast.
 */
data class AuthState(
    val isShowTime: Boolean,
    val isOnDemand: Boolean,
    val description: String,
    val primaryAction: () -> Unit,
    val flags: ContentFlags,
    val isShowLabel: Boolean,
    val broadcastDate: String?,
    val broadcastTime: String?,
    val remainingTime: String?,
) {
    /** The event label is shown when there is one. */
    val isMessageVisible: Boolean
        get() = description.isNotEmpty()
}
