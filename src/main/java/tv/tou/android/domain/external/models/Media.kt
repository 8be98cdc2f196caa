/*
 * Serializable record of media playback details, every field an optional string, with snake_case
 * JSON keys mapped onto three properties.
 */
package tv.tou.android.domain.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without a SerialName use the property name unchanged as their JSON key.
 */
@Serializable
data class Media(
    val comscoreMediaType: String?,
    @SerialName("media_title") val mediaTitle: String?,
    val season: String?,
    val episode: String?,
    @SerialName("is_full_episode") val isFullEpisode: String?,
    val length: String?,
    @SerialName("liveondemand") val liveOnDemand: String?,
    val programIdOnAir: String?
)
