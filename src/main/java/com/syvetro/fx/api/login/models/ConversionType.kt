package com.syvetro.fx.api.login.models

/**
 * Used to determine which logic to use when converting a token.
 */
enum class ConversionType {
    /**
     * Sole value, so every conversion follows the ROPC-to-PKCE logic.
     */
    ROPC_TO_PKCE
}
