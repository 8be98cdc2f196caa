/*
 * Maps JSON with a top-level "geo" object holding city, country, region and timezone strings, via
 * kotlinx serialization.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoData(
    @SerialName("geo")
    var geo: Geo
) {
    /**
     * These fields have no defaults, so decoding fails if any key is missing.
     */
    @Serializable
    data class Geo(
        @SerialName("city")
        var city: String,
        @SerialName("country")
        var country: String,
        @SerialName("region")
        var region: String,
        @SerialName("timezone")
        var timezone: String
    )
}
