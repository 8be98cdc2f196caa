/*
 * Serializable geolocation payload that nests city, country, region and timezone under a geo key,
 * and decoding requires every field.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.Serializable

@Serializable
data class GeoData(
    val geo: Geo
) {
    @Serializable
    data class Geo(
        val city: String,
        val country: String,
        val region: String,
        val timezone: String
    )
}
