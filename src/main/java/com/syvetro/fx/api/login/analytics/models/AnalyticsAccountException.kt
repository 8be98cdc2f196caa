package com.syvetro.fx.api.login.analytics.models

/** The failure of an account call: its message and error code. */
data class AnalyticsAccountException(val message: String?, val code: Int?)
