package app.feed2

/**
 * What a live event's play area says besides the time: the on-demand title and the description,
 * and whether the content is restricted and a reminder of the next broadcast is offered (as
 * LiveEventStateMapper builds it).
 */
data class ContentFlags(
    val title: String?,
    val description: String?,
    val hasContentRestricted: Boolean,
    val hasNextBroadcastReminder: Boolean,
)
