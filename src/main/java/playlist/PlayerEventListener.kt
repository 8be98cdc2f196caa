package playlist

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.fx.player.media.models.PlaylistItem
import result.Result

/**
 * The player's playlist as the player controller and its state listener use it: loading a
 * playlist, moving in it, and the resolved media of its items.
 */
interface PlayerEventListener {
    fun reset()
    fun isCurrentLast(): Boolean
    fun getCurrentIndex(): Int?
    fun getNextMediaInfo(): MediaInfo?
    fun getSize(): Int
    suspend fun moveToNextPlaylistItem(playbackContext: AnalyticsPlaybackContext?): Result<PlaylistItem>
    fun getCurrentItem(): PlaylistItem?
    fun addListener(uniqueId: String, onChanged: (PlaylistItem?) -> Unit)
    suspend fun restartCurrentPlaylistItem(startSeekTimeMs: Long?, playbackContext: AnalyticsPlaybackContext?): Result<PlaylistItem>
    fun getPreviousMediaInfo(): MediaInfo?
    fun indexOf(mediaInfo: MediaInfo): Int
    suspend fun updatePlaylistInfo(playlistInfo: PlaylistInfo, initialAnalyticsPlaybackContext: AnalyticsPlaybackContext?): Result<PlaylistItem>
    fun updateMedia(itemAt: Int, media: PlayableMedia?)
}
