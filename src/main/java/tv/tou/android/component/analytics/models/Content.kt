/*
 * Serializable description of content, where stationCode is read from the JSON key station_code.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from input. The others, including the nullable comscoreC4,
 * have no default and must be present under default Json settings.
 */
@Serializable
data class Content(
    val id: String? = null,
    @SerialName("station_code")
    val stationCode: String? = null,
    val title: String? = null,
    val genre: Genre,
    val media: Media,
    val area: String,
    val cms: String,
    val published: Published,
    val tier: String,
    val format: String,
    val keywords: String? = null,
    val comscoreC4: String?
)
