/*
 * Models the content block of an analytics payload, with the JSON key station_code mapped to
 * stationCode and keywords as the only optional field.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up the class named ContentJsonAdapter in this package for this type.
 */
@JsonClass(generateAdapter = true)
data class Content(
    val area: String,
    val cms: String,
    val id: String,
    @Json(name = "station_code")
    val stationCode: String,
    val genre: Genre,
    val title: String,
    val type: String,
    val media: Media,
    val published: Published,
    val tier: String,
    val format: String,
    val keywords: String?
)
