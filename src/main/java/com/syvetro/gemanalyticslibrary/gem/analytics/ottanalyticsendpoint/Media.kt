/*
 * Holds media playback fields, all non-null and mostly strings. @Json renames properties to wire
 * keys such as media_title and liveondemand, which MediaJsonAdapter matches.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "media_title")
    val mediaTitle: String,
    val sport: String,
    val region: String,
    val season: String,
    val episode: String,
    @Json(name = "is_full_episode")
    val isFullEpisode: String,
    @Json(name = "liveondemand")
    val liveOnDemand: String,
    @Json(name = "stream_type")
    val streamType: String,
    val length: Int
)
