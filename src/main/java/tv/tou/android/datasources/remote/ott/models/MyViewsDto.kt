/*
 * Serializable payload with an optional card image type and item list, plus a required map of
 * playback statuses keyed by string.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class MyViewsDto(
    val cardImageType: String? = null,
    val items: List<LineupItemProfilingDto>? = null,
    val mediaPlaybackStatuses: Map<String, MediaPlaybackStatusProfilingDto>,
)
