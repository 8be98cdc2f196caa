/*
 * Carries identity settings decoded from serialized data: tenant details, scope strings, a
 * profiling base URL, client overrides, a redirect URI, and nested settings objects for ROPC,
 * client credentials and token exchange.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each key as optional and
 * decodes a missing key as null instead of failing; callers must null-check every field.
 */
@Serializable
data class IdentityManagementDto(
    val tenantId: String? = null,
    val tenantDomain: String? = null,
    val tenant: String? = null,
    val scopes: String? = null,
    val apiScopes: String? = null,
    val credentialsScopes: String? = null,
    val profilingServiceBaseUrl: String? = null,
    val overrideClientKey: String? = null,
    val overrideClientSecret: String? = null,
    val ropc: ROPCDto? = null,
    val clientCredentials: ClientCredentialsDto? = null,
    val tokenExchange: TokenExchangeDto? = null,
    val redirectUri: String? = null
)
