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
    val progress: Int?,
) {
    /** The event label is shown when there is one. */
    val isMessageVisible: Boolean
        get() = description.isNotEmpty()

    /** The live event card's names (app.live.lineup): the day label, and the countdown as shown and as spoken. */
    val subtitle: String? get() = broadcastDate
    val countdown: String? get() = broadcastTime
    val countdownAccessibility: String? get() = remainingTime
    val isCountdownVisible: Boolean get() = isShowLabel
    val isPlayable: Boolean get() = isShowTime
    val isPlayButtonVisible: Boolean get() = isShowTime
}
