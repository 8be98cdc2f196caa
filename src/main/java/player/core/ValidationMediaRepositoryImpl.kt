/*
 * Implements the repository by handing each fetch straight to the injected remote data source with
 * the same arguments, and returning its Result unchanged, with no caching or error handling here.
 */
package player.core

import result.Result

class ValidationMediaRepositoryImpl(
    private val validationMediaRemoteDatasource: ValidationMediaRemoteDataSource
) : ValidationMediaRepository {

    override suspend fun fetchManifestWithClaims(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        encodedClaims: String,
        manifestType: String
    ): Result<ValidationMediaMeta> {
        // encodedClaims goes fourth, before manifestType, matching the data source signature.
        return validationMediaRemoteDatasource.fetchManifestWithClaims(mediaId, appCode, tech, encodedClaims, manifestType)
    }

    override suspend fun fetchManifest(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        manifestType: String
    ): Result<ValidationMediaMeta> {
        return validationMediaRemoteDatasource.fetchManifest(mediaId, appCode, tech, manifestType)
    }
}
