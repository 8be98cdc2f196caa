package com.syvetro.fx.analytics.models.media

/**
 * The media's name and duration from its analytics metadata, and the id it is reported under
 * as audio or as video.
 */
data class MediaMeta(
    val contentName: String,
    val duration: String?,
    val audioValue: String,
    val videoValue: String,
)
