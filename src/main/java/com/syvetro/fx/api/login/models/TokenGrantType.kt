package com.syvetro.fx.api.login.models

/**
 * OAuth grant and token kinds; [value] is the name sent to the token endpoint and the key under
 * which the account manager keeps each token.
 */
enum class TokenGrantType(val value: String) {
    ACCESS_TOKEN("access_token"),
    REFRESH_TOKEN("refresh_token"),
    PASSWORD("password"),
    AUTHORIZATION_CODE("authorization_code"),
    CLIENT_CREDENTIALS("client_credentials"),
    CODE("code"),
}
