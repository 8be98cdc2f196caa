package com.syvetro.fx.api.login.models

/** The B2C policy of the token-exchange sign-in that [RCLoginConfig] builds its authorize URL from. */
data class TokenExchangeConfig(
    val authorizePolicy: String,
)
