/*
 * Serializable playback status: an optional selected URL plus media status profiling entries keyed
 * by string.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackStatusDto(
    val selectedUrl: String? = null,
    val mediaPlaybackStatuses: Map<String, MediaPlaybackStatusProfilingDto>,
)
