/*
 * Repository for the same two manifest fetches; the claims variant also takes an encodedClaims
 * string.
 */
package player.core

import result.Result

interface ValidationMediaRepository {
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
