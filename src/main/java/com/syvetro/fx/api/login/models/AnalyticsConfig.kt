package com.syvetro.fx.api.login.models

/** The settings of the sign-in analytics that [RCLoginConfig] holds. */
class AnalyticsConfig
