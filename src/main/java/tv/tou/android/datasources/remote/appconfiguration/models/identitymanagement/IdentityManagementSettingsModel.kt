/*
 * Decodes the identity-management block of the remote app configuration with kotlinx.serialization
 * and turns it into the domain IdentityManagementSettings through toIdentityManagementSettings,
 * which also converts the nested ROPC, client-credentials and token-exchange models.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings

/**
 * The SerialName keys must match the JSON exactly, including the lowercase tokenExchange and
 * redirectUri. Only tenantId and tenantDomain have defaults, so they may be missing from the JSON.
 * The override values are nullable but have no default.
 */
@Serializable
data class IdentityManagementSettingsModel(
    @SerialName("TenantId") val tenantId: String? = null,
    @SerialName("TenantDomain") val tenantDomain: String? = null,
    @SerialName("Tenant") val tenant: String,
    @SerialName("Scopes") val scopes: String,
    @SerialName("ApiScopes") val apiScopes: String,
    @SerialName("CredentialsScopes") val credentialsScopes: String,
    @SerialName("ProfilingServiceBaseUrl") val profilingServiceBaseUrl: String,
    @SerialName("OverrideClientKey") val overrideClientKey: String?,
    @SerialName("OverrideClientSecret") val overrideClientSecret: String?,
    @SerialName("ROPC") val ropcModel: ROPCModel,
    @SerialName("ClientCredentials") val clientCredentialsModel: ClientCredentialsModel,
    @SerialName("tokenExchange") val tokenExchangeModel: TokenExchangeModel,
    @SerialName("redirectUri") val redirectUri: String
){
    /**
     * tenantId and the override key and secret turn null into an empty string, so null arrives as
     * "", while tenantDomain stays nullable.
     */
    fun toIdentityManagementSettings() = IdentityManagementSettings(
        tenantId = tenantId.orEmpty(),
        tenantDomain = tenantDomain,
        tenant = tenant,
        scopes = scopes,
        apiScopes = apiScopes,
        credentialsScopes = credentialsScopes,
        profilingServiceBaseUrl = profilingServiceBaseUrl,
        overrideClientKey = overrideClientKey.orEmpty(),
        overrideClientSecret = overrideClientSecret.orEmpty(),
        ropc = ropcModel.toROPC(),
        clientCredentials = clientCredentialsModel.toClientCredentials(),
        tokenExchange = tokenExchangeModel.toTokenExchange(),
        redirectUri = redirectUri
    )
}
