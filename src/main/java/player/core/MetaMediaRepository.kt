/*
 * Repository contract for loading a media item's metadata for an app code.
 */
package player.core

import result.Result

interface MetaMediaRepository {
    suspend fun fetchMetaGroup(mediaId: String, appCode: String): Result<VideoMetadata>
}
