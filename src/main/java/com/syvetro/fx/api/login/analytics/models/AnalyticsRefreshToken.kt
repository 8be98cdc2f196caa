package com.syvetro.fx.api.login.analytics.models

/** A token change: the previous and the new access token, each with its expiry. */
data class AnalyticsRefreshToken(
    val previousToken: String?,
    val previousExpiry: String?,
    val newToken: String?,
    val newExpiry: String?,
)
