/*
 * Serializable holder for one nullable timezone string, nested inside GeoDto's geo field.
 */
package tv.tou.android.datasources.remote.geo.models

import kotlinx.serialization.Serializable

@Serializable
data class GeoTimezoneDto(
    val timezone: String?
)
