package com.syvetro.fx.player.analytics.models

/** The page the playback was started from, as analytics report it. */
data class AnalyticsPageContext(
    val name: String? = null,
    val type: String? = null,
    val id: String? = null,
    val url: String? = null,
    val path: String? = null,
    val title: String? = null,
    val language: String? = null,
    val station: String? = null,
)
