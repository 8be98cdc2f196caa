package com.syvetro.fx.api.login.analytics.models

/** The user an account event is about; null when signed out. */
data class AnalyticsAccountUser(val userId: String?)
