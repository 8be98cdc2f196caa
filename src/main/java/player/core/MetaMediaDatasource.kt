/*
 * Source contract for loading a media item's metadata for a given app code.
 */
package player.core

import result.Result

interface MetaMediaDatasource {
    suspend fun fetchMetaGroup(mediaId: String, appCode: String): Result<VideoMetadata>
}
