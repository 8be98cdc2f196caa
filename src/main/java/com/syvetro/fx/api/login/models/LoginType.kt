package com.syvetro.fx.api.login.models

/**
 * Indicates the login process, which can be one of the following:
 *
 * - [ROPC]: Resource Owner Password Credentials
 * - [PKCE]: Proof Key for Code Exchange
 * - [TOKEN_EXCHANGE]: A token exchange process
 */
enum class LoginType {
    ROPC,
    PKCE,
    TOKEN_EXCHANGE
}
