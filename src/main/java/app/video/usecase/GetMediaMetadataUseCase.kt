/*
 * Fetches a media item's metadata group by passing the media id and app code directly to the
 * repository and returning its Result unchanged.
 */
package app.video.usecase

import result.Result
import player.core.MetaMediaRepository
import player.core.VideoMetadata

class GetMediaMetadataUseCase(
    private val repository: MetaMediaRepository
) {
    suspend operator fun invoke(
        mediaId: String,
        appCode: String
    ): Result<VideoMetadata> {
        return repository.fetchMetaGroup(
            mediaId,
            appCode
        )
    }
}
