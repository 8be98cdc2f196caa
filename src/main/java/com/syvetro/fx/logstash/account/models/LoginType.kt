/*
 * Enumerates four login type constants with no extra data or behavior.
 */
package com.syvetro.fx.logstash.account.models

enum class LoginType {
    PKCE,
    ROPC,
    TOKEN_EXCHANGE,
    DEVICE_AUTH_FLOW,
}
