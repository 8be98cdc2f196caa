package com.syvetro.fx.api.login.models

import com.syvetro.fx.api.login.models.dto.UserAuthorizationGrantDTO

/**
 * The tokens a user sign-in gives; [expiresIn] is the access token's lifetime in seconds.
 */
data class UserAuthorizationGrant(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
)

/** Null when the server left out a token or the lifetime. */
fun UserAuthorizationGrantDTO.toUserAuthorizationGrant(): UserAuthorizationGrant? {
    val access = accessToken ?: return null
    val refresh = refreshToken ?: return null
    val expires = expiresIn ?: return null
    return UserAuthorizationGrant(access, refresh, expires)
}
