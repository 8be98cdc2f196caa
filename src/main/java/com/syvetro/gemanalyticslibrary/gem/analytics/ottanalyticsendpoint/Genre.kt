package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

/**
 * The content's genre as the analytics endpoint names it.
 */
@JsonClass(generateAdapter = true)
data class Genre(
    val level1: String,
)
