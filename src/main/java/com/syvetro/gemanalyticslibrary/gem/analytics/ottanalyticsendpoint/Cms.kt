package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

/**
 * The content's analytics data and its department.
 */
@JsonClass(generateAdapter = true)
data class Cms(
    val content: Content,
    val department: Department,
)
