package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

/**
 * The department that owns the content, from the widest level to the narrowest.
 */
@JsonClass(generateAdapter = true)
data class Department(
    val level1: String,
    val level2: String,
    val level3: String,
)
