/*
 * Serializable wrapper whose nullable geo field carries the timezone object defined alongside.
 */
package tv.tou.android.datasources.remote.geo.models

import kotlinx.serialization.Serializable

@Serializable

data class GeoDto(

    val geo: GeoTimezoneDto?

)
