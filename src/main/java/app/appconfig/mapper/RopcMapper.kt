/*
 * Maps an ROPCDto to the domain ROPC, requiring appId and passing policyName through unchanged, so
 * policyName may be null.
 */
package app.appconfig.mapper

import result.Result
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ROPCDto
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC

/**
 * Maps [ROPCDto] from remote API model to [ROPC] domain model.
 */
internal class RopcMapper(
    loggerService: Logger
) : BaseMapper<ROPCDto, ROPC>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ROPCDto): ROPC {
        return try {
            // Any Throwable from the requireValue check on appId is caught below and wrapped in
            // Result.Failure.
            ROPC(
                appId = requireValue(model.appId, "AppId"),
                policyName = model.policyName
            )
        } catch (e: Throwable) {
            Result.Failure(e).getOrThrow()
        }
    }
}
