/*
 * Serializable playback status update with a required device id; seek time, update type and event
 * time default to null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackStatusUpdateDto(
    val seekTime: Int? = null,
    val streamUpdateType: String? = null,
    val deviceId: String,
    val eventDateTime: String? = null,
)
