package com.syvetro.fx.player.drm.models

/**
 * Where to ask for a Widevine licence and with which token; [useDtAuthTokenHeader] sends the token
 * in the x-dt-auth-token header instead of Authorization.
 */
data class DrmInfo(
    val licenceUrl: String,
    val authTokenValue: String,
    val useDtAuthTokenHeader: Boolean = false,
)
