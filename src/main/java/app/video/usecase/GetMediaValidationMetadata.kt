/*
 * Fetches validation metadata for a media stream from the repository and picks the manifest call
 * based on whether encoded claims are given.
 */
package app.video.usecase

import result.Result
import player.core.StreamTech
import player.core.ValidationMediaMeta
import player.core.ValidationMediaRepository

class GetMediaValidationMetadata(
    private val repository: ValidationMediaRepository
) {
    suspend operator fun invoke(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        encodedClaims: String?,
        manifestType: String
    ): Result<ValidationMediaMeta> {

        // When claims are given, the claims call runs first and the plain manifest call is used
        // only if it returns null. Without claims, only the plain call runs.
        return if (encodedClaims != null) {
            repository.fetchManifestWithClaims(
                mediaId,
                appCode,
                tech,
                encodedClaims,
                manifestType
            )
                ?: repository.fetchManifest(
                    mediaId,
                    appCode,
                    tech,
                    manifestType
                )
        } else {
            repository.fetchManifest(
                mediaId,
                appCode,
                tech,
                manifestType
            )
        }
    }
}
