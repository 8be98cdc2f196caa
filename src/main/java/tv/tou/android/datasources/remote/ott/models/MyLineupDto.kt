/*
 * Serializable lineup payload; every field defaults to null, so decoding tolerates missing keys,
 * and playback statuses are looked up by string key.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MyLineupDto(
    val title: String? = null,
    val key: String? = null,
    val personalized: Boolean? = null,
    val items: List<LineupItemProfilingDto>? = null,
    val mediaPlaybackStatuses: Map<String, MediaPlaybackStatusProfilingDto>? = null,
)
