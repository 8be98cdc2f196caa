package content

import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import result.Result

/**
 * Resolves the player's media infos: what to play for one ([getPlayableMedia]) and, when its DRM
 * licence is refused, fresh DRM information ([refreshDrmInfo]).
 */
interface ContentProviderService<T : MediaInfo> {
    suspend fun getPlayableMedia(mediaInfo: T): Result<PlayableMedia>

    fun refreshDrmInfo(mediaInfo: T): Result<DrmInfo>
}
