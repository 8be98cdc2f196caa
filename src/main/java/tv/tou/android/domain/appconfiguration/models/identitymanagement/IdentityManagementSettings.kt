/*
 * Serializable identity-management settings that group tenant, scope, base URL, redirect URI and
 * nullable override strings with nested ROPC, ClientCredentials and TokenExchange objects. No
 * property declares a default value, including the nullable ones.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class IdentityManagementSettings(
    val tenantId: String,
    val tenantDomain: String?,
    val tenant: String,
    val scopes: String,
    val apiScopes: String,
    val credentialsScopes: String,
    val profilingServiceBaseUrl: String,
    val overrideClientKey: String?,
    val overrideClientSecret: String?,
    val ropc: ROPC,
    val clientCredentials: ClientCredentials,
    val tokenExchange: TokenExchange,
    val redirectUri: String,
)
