/*
 * Holds the five required string fields of the nested "content" object, which
 * NavigationContentJsonAdapter reads and writes.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationContent(
        val title: String,
        val cms: String,
        val channel: String,
        val genre: String,
        val id: String
)
