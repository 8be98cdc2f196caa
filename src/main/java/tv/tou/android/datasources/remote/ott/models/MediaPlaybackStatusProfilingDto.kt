/*
 * Serializable playback-status profile: completion flag, seek time in seconds and percent, minimal
 * percentage and completion time, plus two nullable optional fields.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaPlaybackStatusProfilingDto(
    val completed: Boolean,
    val seekTimeInSeconds: Int,
    val seekTimePercentage: Int,
    val minimalPercentage: Int,
    val completionTime: Long,
    val completionTimeInSeconds: Long? = null,
    val timestamp: String? = null
)
