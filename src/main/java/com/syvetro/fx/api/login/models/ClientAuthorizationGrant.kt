package com.syvetro.fx.api.login.models

import com.syvetro.fx.api.login.models.dto.ClientAuthorizationGrantDTO

/**
 * The token the app gets for itself (client credentials), with no user signed in.
 */
data class ClientAuthorizationGrant(
    val accessToken: String,
    val expiresIn: Long,
)

/** Null when the server left out the token or its lifetime. */
fun ClientAuthorizationGrantDTO.toClientAuthorizationGrant(): ClientAuthorizationGrant? {
    val access = accessToken ?: return null
    val expires = expiresIn ?: return null
    return ClientAuthorizationGrant(access, expires)
}
