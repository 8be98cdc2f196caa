/*
 * Holds media metadata strings for kotlinx.serialization; @SerialName gives four fields fixed keys
 * such as media_title and stream_type, while the rest keep their property names.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only streamType lacks a default, so construction and decoding both require it.
 */
@Serializable
data class Media (
    val comscoreMediaType: String? = null,
    @SerialName ("media_title") val mediaTitle: String? = null,
    val season: String? = null,
    val episode: String? = null,
    @SerialName ("is_full_episode") val isFullEpisode: String? = null,
    val length: String? = null,
    @SerialName ("liveondemand") val liveOnDemand: String? = null,
    val programIdOnAir: String? = null,
    val sport: String? = null,
    val region: String? = null,
    @SerialName ("stream_type") val streamType: String
)
