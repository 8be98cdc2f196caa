package com.syvetro.fx.api.login.analytics.models

import com.syvetro.fx.api.login.models.AuthenticationState

/** A sign-out, with the state it left the session in. */
data class AnalyticsLogout(val state: AuthenticationState)
