/*
 * Describes one streaming item for playback and passes a subset of it to the library's MediaInfo
 * base class. The constructor turns the app's Language2 into the library's ContentLanguage before
 * handing it up. The seek start and analytics info stay private and reach the base class only
 * through the overridden getters. Live flags are derived from mediaType.
 */
package player.core

import com.syvetro.fx.api.media.models.ManifestType
import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo
import com.syvetro.fx.player.media.models.ContentLanguage
import com.syvetro.fx.player.media.models.MediaInfo

data class OttMediaInfo(
    val mediaId: String,
    val appCode: String,
    val tech: StreamTech,
    val manifestType: String = ManifestType.TV,
    val title: String,
    val mediaType: StreamType,
    val subTitle: String? = null,
    val tier: String,
    val itemUrl: String? = null,
    val showUrl: String? = null,
    val durationInMs: Long? = null,
    val completionTime: Int? = null,
    val isPlaybackStatusSupported: Boolean = false,
    val contentLanguage: Language2 = Language2.FRENCH,
    val liveStreamId: Int? = null,
    private val startSeekTimeMs: Long = 0,
    private val analyticsInfo: AnalyticsMediaInfo? = null,
) : MediaInfo(mediaId, false, contentLanguage = convertLanguage(contentLanguage), startSeekTimeMs = startSeekTimeMs, analyticsInfo = analyticsInfo) {

    companion object {
        /**
         * The when lists each Language2 constant, so adding a language without a branch here stops
         * compilation.
         */
        private fun convertLanguage(contentLanguage: Language2): ContentLanguage {
            return when (contentLanguage) {
                Language2.FRENCH -> ContentLanguage.FRENCH
                Language2.ENGLISH -> ContentLanguage.ENGLISH
            }
        }
    }

    /**
     * Both stream kinds count as live, so LIVE_EVENT gives isLive true and isLiveEvent true, while
     * LIVE gives only isLive.
     */
    val isLive: Boolean = mediaType == StreamType.LIVE || mediaType == StreamType.LIVE_EVENT

    val isLiveEvent: Boolean = mediaType == StreamType.LIVE_EVENT

    /**
     * The track id is the media id itself, so two items with the same mediaId share a trackId.
     */
    override val trackId: String
        get() {
            return mediaId
        }

    override val analyticsLiveMediaInfo: AnalyticsMediaInfo?
        get() {
            return analyticsInfo
        }

    override val startSeekTime: Long
        get() {
            return startSeekTimeMs
        }

}
