/*
 * Enumerates four login flow kinds; declaration order sets each constant's ordinal.
 */
package com.syvetro.fx.api.login.analytics.models

enum class AnalyticsLoginType {
    PKCE,
    ROPC,
    TOKEN_EXCHANGE,
    DEVICE_AUTH_FLOW,
}
