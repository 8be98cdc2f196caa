package com.syvetro.fx.logstash.player.models

/**
 * The media fields shared by every player event. key is the media's analytics key (stored as the
 * description column); extraProperties are added to the common fields as they are.
 */
data class LogstashMediaInfo(
    val id: String,
    val key: String,
    val mediaType: MediaType,
    val isDrm: Boolean,
    val isLive: Boolean,
    val isVideo: Boolean,
    val appCode: String,
    val adsContext: AdsContext,
    val sessionId: String,
    val manifestVersion: String?,
    val extraProperties: Map<String, String> = emptyMap(),
    val isExtClosedCaptionsEnabled: Boolean? = null,
)
