/*
 * Maps a navigation analytics JSON object onto properties, using @Json for lowercase keys such as
 * contentarea and contenttier. Only title is nullable, and content nests a NavigationContent
 * object.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NavigationAnalyticsResponse(
    @Json(name = "contentarea")
    val contentArea: String,
    @Json(name = "contenttype")
    val contentType: String,
    @Json(name = "contenttier")
    val contentTier: String,
    val subsection1: String,
    val subsection2: String,
    val subsection3: String,
    val subsection4: String,
    val pillar: String,
    val title: String?,
    @Json(name = "usertier")
    val userTier: String,
    val url: String,
    val content: NavigationContent
)
