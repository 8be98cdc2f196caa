/*
 * Turns the identity-management section of the remote app configuration into settings in one
 * constructor call. Plain fields are checked with requireValue, each under its own label. The
 * ROPC, client-credentials and token-exchange sections first go through their injected DtoMapper,
 * and each mapped result is then checked in the same way. Every failure inside that call ends in
 * the single catch, whether it comes from a check or from a nested mapper.
 */
package app.appconfig.mapper

import result.Result
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ClientCredentialsDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.IdentityManagementDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ROPCDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.TokenExchangeDto
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange

/**
 * Maps [IdentityManagementDto] from remote API model to [IdentityManagementSettings] domain model.
 * Only tenantDomain and the override key and secret may be missing; the nested sections go
 * through their own mappers.
 */
internal class IdentityManagementDtoMapper(
    loggerService: Logger,
    private val ropcDtoMapper: DtoMapper<ROPCDto, ROPC>,
    private val clientCredentialsDtoMapper: DtoMapper<ClientCredentialsDto, ClientCredentials>,
    private val tokenExchangeDtoMapper: DtoMapper<TokenExchangeDto, TokenExchange>
) : BaseMapper<IdentityManagementDto, IdentityManagementSettings>(loggerService) {

    /**
     * Silences the lint rule against catching a type as broad as Throwable.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun map(model: IdentityManagementDto): IdentityManagementSettings {
        return try {
            // Arguments are evaluated top to bottom, so tenantId is checked first and redirectUri
            // last. If requireValue throws, the fields below the failing one are never read. An
            // absent nested section and a nested mapper that returns null both reach requireValue
            // as null.
            IdentityManagementSettings(
                tenantId = requireValue(model.tenantId, "TenantId"),
                tenantDomain = model.tenantDomain,
                tenant = requireValue(model.tenant, "Tenant"),
                scopes = requireValue(model.scopes, "Scopes"),
                apiScopes = requireValue(model.apiScopes, "ApiScopes"),
                credentialsScopes = requireValue(model.credentialsScopes, "CredentialsScopes"),
                profilingServiceBaseUrl = requireValue(model.profilingServiceBaseUrl, "ProfilingServiceBaseUrl"),
                overrideClientKey = model.overrideClientKey,
                overrideClientSecret = model.overrideClientSecret,
                ropc = requireValue(model.ropc?.let { ropcDtoMapper.map(it) }, "ROPC"),
                clientCredentials = requireValue(
                    model.clientCredentials?.let { clientCredentialsDtoMapper.map(it) },
                    "ClientCredentials"
                ),
                tokenExchange = requireValue(model.tokenExchange?.let { tokenExchangeDtoMapper.map(it) }, "TokenExchange"),
                redirectUri = requireValue(model.redirectUri, "RedirectUri")
            )
        } catch (e: Throwable) {
            // Whatever was thrown, including an exception from a nested mapper, goes to
            // Result.Failure(e).getOrThrow() unchanged.
            Result.Failure(e).getOrThrow()
        }
    }
}
