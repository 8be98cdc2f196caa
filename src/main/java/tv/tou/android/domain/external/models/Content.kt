/*
 * Serializable content record in which every field is nullable; stationCode maps to the JSON key
 * station_code.
 */
package tv.tou.android.domain.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val id: String?,
    @SerialName("station_code") val stationCode: String?,
    val title: String?,
    val genre: Genre?,
    val media: Media?
)
