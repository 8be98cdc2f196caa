package tv.tou.android.domain.toutvapi.models

import java.time.ZonedDateTime

/**
 * The saved playback progress of one episode: position in seconds and in percent, the time at
 * which it counts as completed, when it was saved and how many saves still wait for a sync.
 */
@kotlinx.parcelize.Parcelize
data class MediaPlaybackStatus(
    val episodeUrl: String,
    val seekInPercent: Int,
    val seekInSeconds: Int,
    val completionTimeInSeconds: Int,
    val createdAt: ZonedDateTime?,
    val numberOfUnsyncedSaves: Long,
    val minimalPercentage: Int,
) : android.os.Parcelable {
    /** Completed once the position reaches the completion time, as the repository rules it. */
    val isCompleted: Boolean
        get() = seekInSeconds >= completionTimeInSeconds
}
