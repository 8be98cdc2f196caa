package com.syvetro.fx.api.login.models

/**
 * An optional LoginUrlOverrides parameter passed into the [RCLoginConfig] to use different routes and
 * formatted scopes when performing login transactions.
 */
data class LoginUrlOverrides(
    val authorizationCodeRouteUrl: String?,
    val loginRouteUrl: String?,
    val logoutRouteUrl: String?,
    val credentialTokenRouteUrl: String?,
    val formattedCredentialScopes: String?,
    val formattedApiScope: String?
)
