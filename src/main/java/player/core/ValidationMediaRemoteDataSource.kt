/*
 * Fetches manifest details for a media ID, app code, stream tech and manifest type, with or
 * without encoded claims, as a Result.
 */
package player.core

import result.Result

interface ValidationMediaRemoteDataSource {
    suspend fun fetchManifestWithClaims(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        encodedClaims: String,
        manifestType: String
    ): Result<ValidationMediaMeta>

    suspend fun fetchManifest(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        manifestType: String
    ): Result<ValidationMediaMeta>
}
