package com.syvetro.fx.api.login.analytics.models

/** A profile edit, by the part of the profile that changed. */
data class AnalyticsEditProfile(val type: AnalyticsEditProfileType)
