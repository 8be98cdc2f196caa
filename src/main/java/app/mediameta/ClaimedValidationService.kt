/*
 * Declares suspending media validation calls that also take a claims string. One variant takes a
 * manifest version and the other omits it; both return a Result wrapping ValidationMediaMetaModel.
 */
package app.mediameta

import result.Result
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel

interface ClaimedValidationService {
    suspend fun validateClaimedMedia(
        mediaId: String,
        appCode: String,
        tech: Tech,
        claims: String,
        manifestVersion: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel>

    suspend fun validateClaimedMediaWithoutVersion(
        mediaId: String,
        appCode: String,
        tech: Tech,
        claims: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel>
}
