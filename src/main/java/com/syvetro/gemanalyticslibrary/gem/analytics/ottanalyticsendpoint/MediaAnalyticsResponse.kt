package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

/**
 * The analytics endpoint's answer for one media.
 */
@JsonClass(generateAdapter = true)
data class MediaAnalyticsResponse(
    val cms: Cms,
)
