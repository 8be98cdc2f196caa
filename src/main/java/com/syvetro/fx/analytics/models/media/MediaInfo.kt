package com.syvetro.fx.analytics.models.media

/**
 * The media being played, as the analytics trackers describe it.
 */
data class MediaInfo(
    val type: MediaType,
    val id: String,
    val name: String?,
    val description: String? = null,
    val source: String? = null,
    val category: String? = null,
    val genre: String? = null,
    val tags: List<String>? = null,
    val metadata: Map<String, String>? = null,
    val programmeId: String? = null,
    val pageId: String? = null,
)
