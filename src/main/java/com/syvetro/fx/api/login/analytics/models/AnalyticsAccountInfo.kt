package com.syvetro.fx.api.login.analytics.models

/**
 * What an account event reports: the server's answer, the failure if any, and the user concerned.
 */
data class AnalyticsAccountInfo(
    val response: AnalyticsAccountResponse,
    val exception: AnalyticsAccountException?,
    val user: AnalyticsAccountUser,
)
