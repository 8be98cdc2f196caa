/*
 * Builds the client-credentials settings from the remote DTO. appId is the only field, and it goes
 * through requireValue under the label "AppId".
 */
package app.appconfig.mapper

import result.Result
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ClientCredentialsDto
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials

/**
 * Maps [ClientCredentialsDto] from remote API model to [ClientCredentials] domain model.
 */
internal class ClientCredentialsDtoMapper(
    loggerService: Logger
) : BaseMapper<ClientCredentialsDto, ClientCredentials>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ClientCredentialsDto): ClientCredentials {
        // Any Throwable from the requireValue check or from the constructor is handed to
        // Result.Failure(e).getOrThrow(). No fallback credentials are built here.
        return try {
            ClientCredentials(appId = requireValue(model.appId, "AppId"))
        } catch (e: Throwable) {
            Result.Failure(e).getOrThrow()
        }
    }
}
