package prefetch

import com.syvetro.fx.player.media.models.MediaInfo

/**
 * Extends the player's playlist while it plays: gives the media infos that come after (or
 * before) a media, when there are any to fetch.
 */
interface PrefetchMediaInfoService {
    fun isNextMediaInfoPrefetchable(mediaInfo: MediaInfo): Boolean

    suspend fun getNextMediaInfos(mediaInfo: MediaInfo): List<MediaInfo>

    fun isPreviousMediaInfoPrefetchable(mediaInfo: MediaInfo): Boolean

    suspend fun getPreviousMediaInfos(mediaInfo: MediaInfo): List<MediaInfo>
}
