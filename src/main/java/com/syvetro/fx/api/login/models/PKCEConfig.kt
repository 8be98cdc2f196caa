package com.syvetro.fx.api.login.models

/** The B2C policies of the authorization-code (PKCE) sign-in that [RCLoginConfig] builds its authorize URLs from. */
data class PKCEConfig(
    val authorizePolicy: String,
    val pkceAuthorizePolicy: String,
)
