/*
 * Holds an account domain plus relative route paths for account requests. Five routes have default
 * paths, while the remaining routes and the redirect URI default to null.
 */
package com.syvetro.fx.api.login.models

/**
 * Fetching and modifying the profile default to the same path.
 */
data class AccountConfig(
    val domain: String,
    val getProfileUrl: String = "id/v3/accounts/me",
    val createAccountRouteUrl: String = "id/v3/accounts",
    val modifyProfileRouteUrl: String = "id/v3/accounts/me",
    val deleteProfileRouteUrl: String = "id/v3/accounts/me/delete",
    val uploadAvatarRouteUrl: String? = null,
    val resetPasswordRouteUrl: String = "id/v3/accounts/reset-password",
    val sendConfirmationEmailRouteUrl: String? = null,
    val confirmEmailRouteUrl: String? = null,
    val profilingEmailRedirectUri: String? = null,
)
