/*
 * Declares suspending media validation calls that return a Result wrapping
 * ValidationMediaMetaModel. One is keyed by manifest version and type, the other by manifest type
 * alone; they mirror ClaimedValidationService without the claims argument.
 */
package app.mediameta

import result.Result
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel

interface ValidationService {
    suspend fun validateMedia(
        mediaId: String,
        appCode: String,
        tech: Tech,
        manifestVersion: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel>

    suspend fun validateMediaWithoutVersion(
        mediaId: String,
        appCode: String,
        tech: Tech,
        manifestType: String,
    ): Result<ValidationMediaMetaModel>
}
