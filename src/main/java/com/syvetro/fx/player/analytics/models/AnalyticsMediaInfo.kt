package com.syvetro.fx.player.analytics.models

/** What analytics report about a media. */
data class AnalyticsMediaInfo(
    val type: AnalyticsMediaType,
    val id: String,
    val title: String?,
    val description: String? = null,
    val source: String? = null,
    val category: String? = null,
    val genre: String? = null,
    val tags: List<String>? = null,
    val extraInfo: Map<String, String?>? = null,
)
