package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

/**
 * When the content was published.
 */
@JsonClass(generateAdapter = true)
data class Published(
    val date: String,
)
