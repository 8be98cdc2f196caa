package com.syvetro.fx.api.login.analytics.models

/** Whether the account call succeeded, and its HTTP code when there was one. */
data class AnalyticsAccountResponse(val success: Boolean, val code: Int?)
