/*
 * Declares the analytics metadata contract. A suspend fetch turns a MediaInfo into a string map or
 * a MetadataError. The other methods take that map to update a playback context, attach an
 * identified user, or build a MediaMeta for audio or other media.
 */
package app.analytics.metadata

import result.ApiResult
import com.syvetro.fx.analytics.models.IdentifiedUser
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaMeta
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.metadata.models.MetadataError

interface AnalyticsMetadata {
    suspend fun fetchMetadata(mediaInfo: MediaInfo): ApiResult<Map<String, String>, MetadataError>

    fun getAnalyticsId(): String?

    fun updatePlaybackContext(metadata: Map<String, String>, playbackContext: PlaybackContext)

    fun addIdentifiedUser(metadata: Map<String, String>, identifiedUser: IdentifiedUser)

    fun buildMediaMeta(metadata: Map<String, String>, isMediaTypeAudio: Boolean): MediaMeta
}
