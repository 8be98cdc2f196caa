/*
 * Supplies media analytics metadata. fetchMetadata turns a repository result into an ApiResult,
 * while the update methods write playback and user entries into the caller's map in place, keyed
 * with the ANALYTICS_ID prefix. buildMediaMeta then reads the title, length and content id back
 * from such a map.
 */
package metadataimpl

import analytics.tracking.IdentifiedUserService
import analytics2.MediaAnalyticRepository
import app.analytics.metadata.AnalyticsMetadata
import app.analytics.metadata2.AnalyticsMetadata.putRcId
import app.logging2.Logger
import com.syvetro.fx.analytics.models.IdentifiedUser
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaMeta
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.metadata.models.MetadataError
import result.ApiResult
import result.Result
import strings.withPrefix

/**
 * The media analytics' metadata (PlaybackEventListenerModule.provideMediaMetadataProvider): the
 * media's "cms.*" entries from the backend's media analytics, fetched by the media's item URL
 * (the player puts it in the media info's metadata as "itemUrl") and its id, plus the playback
 * context and the signed-in user, each under the same "cms" prefix.
 */
class AnalyticsMetadataImpl(
    private val logger: Logger,
    private val mediaAnalyticRepository: MediaAnalyticRepository,
    private val analyticsUserService: IdentifiedUserService,
) : AnalyticsMetadata {

    override suspend fun fetchMetadata(mediaInfo: MediaInfo): ApiResult<Map<String, String>, MetadataError> {
        // A missing metadata map, a missing itemUrl entry and a blank one all take the failure
        // path below, and no repository call is made.
        val programUrl = mediaInfo.metadata?.get(ITEM_URL)
        if (programUrl.isNullOrBlank()) {
            logger.log(LogLevel.WARN, TAG, "No item URL for media ${mediaInfo.id}: no analytics metadata.")
            return ApiResult.Failure(MetadataError())
        }
        // Result.Success passes the map through unchanged; an error report keeps its throwable
        // inside MetadataError.
        return when (val result = mediaAnalyticRepository.getMediaAnalytics(programUrl, mediaInfo.id)) {
            is Result.Success -> ApiResult.Success(result.value)
            is Result.ErrorReport -> ApiResult.Failure(MetadataError(result.throwable))
        }
    }

    override fun getAnalyticsId(): String = ANALYTICS_ID

    /**
     * Entries are written only when the map is seen as a MutableMap. Nothing is returned, so
     * callers read the changes from their own map.
     */
    override fun updatePlaybackContext(metadata: Map<String, String>, playbackContext: PlaybackContext) {
        (metadata as? MutableMap<String, String>)?.run {
            // Values are Boolean.toString results, so they are always "true" or "false".
            this["IsSeekable".withPrefix(ANALYTICS_ID)] = playbackContext.isSeekable.toString()
            this["IsPlaybackCompleted".withPrefix(ANALYTICS_ID)] = playbackContext.isPlaybackCompleted.toString()
            this["IsVideo".withPrefix(ANALYTICS_ID)] = playbackContext.isVideo.toString()
            this["IsPaused".withPrefix(ANALYTICS_ID)] = playbackContext.isPaused.toString()
        }
    }

    override fun addIdentifiedUser(metadata: Map<String, String>, identifiedUser: IdentifiedUser) {
        (metadata as? MutableMap<String, String>)?.run {
            putRcId(identifiedUser.userId, ANALYTICS_ID)
            // A null plan or forfait writes nothing, so any entry already under that key stays.
            identifiedUser.plan?.let { this["Plan".withPrefix(ANALYTICS_ID)] = it }
            identifiedUser.forfait?.let { this["Forfait".withPrefix(ANALYTICS_ID)] = it }
        }
    }

    override fun buildMediaMeta(metadata: Map<String, String>, isMediaTypeAudio: Boolean): MediaMeta {
        // The backend gives one id for the media, reported as audio or as video alike.
        val id = metadata["cms.content.id"].orEmpty()
        // contentName uses media_title first, then content.title, then an empty string; duration
        // stays null when the length entry is absent.
        return MediaMeta(
            contentName = metadata["cms.content.media.media_title"] ?: metadata["cms.content.title"].orEmpty(),
            duration = metadata["cms.content.media.length"],
            audioValue = id,
            videoValue = id,
        )
    }

    private companion object {
        const val TAG = "AnalyticsMetadataImpl"
        const val ITEM_URL = "itemUrl"
        /**
         * Used both as the value getAnalyticsId returns and as the key prefix.
         */
        const val ANALYTICS_ID = "cms"
    }
}
