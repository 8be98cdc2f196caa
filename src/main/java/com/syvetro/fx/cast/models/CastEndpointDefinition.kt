package com.syvetro.fx.cast.models

/** An endpoint the cast receiver calls itself, and the key it registers with. */
data class CastEndpointDefinition(
    val url: String,
    val registrationPath: String,
)
