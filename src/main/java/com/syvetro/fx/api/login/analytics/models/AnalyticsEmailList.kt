package com.syvetro.fx.api.login.analytics.models

/** A newsletter (email list) subscription change. */
data class AnalyticsEmailList(val listName: String, val subscribed: Boolean)
