/*
 * Passes metadata requests straight to its datasource, adding no caching or mapping.
 */
package player.core

import result.Result

class MetaMediaRepositoryImpl(
    private val metaMediaRemoteDatasource: MetaMediaDatasource
) : MetaMediaRepository {
    override suspend fun fetchMetaGroup(mediaId: String, appCode: String): Result<VideoMetadata> =
        metaMediaRemoteDatasource.fetchMetaGroup(mediaId, appCode)
}
