/*
 * Names the part of a profile that an edit changed, which is only the name.
 */
package com.syvetro.fx.api.login.analytics.models

enum class AnalyticsEditProfileType {
    NAME,
}
