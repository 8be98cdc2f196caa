/*
 * Declares the casting contract. Player state, playing media, progress and status messages are
 * exposed as StateFlows, and playback and session control are exposed as commands.
 */
package cast2

import com.syvetro.fx.cast.models.CastMedia
import com.syvetro.fx.cast.models.CastServiceConfiguration
import com.syvetro.fx.cast.models.PlayerProgress
import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia
import kotlinx.coroutines.flow.StateFlow

interface CastController {
    val configuration: CastServiceConfiguration
    val playerStates: StateFlow<PlayerState>
    val playingMedia: StateFlow<PlayingMedia?>
    val progress: StateFlow<PlayerProgress>
    val sessionId: String?
    val statusMessages: StateFlow<String?>

    val messageChannel: MessageChannel

    fun connect()
    fun disconnect()
    /**
     * stopPlayback defaults to true, so a caller must pass false explicitly to end the session
     * without stopping playback.
     */
    fun endCurrentSession(stopPlayback: Boolean = true)
    val isCasting: Boolean
    val isInitialized: Boolean
    val isPlaying: Boolean
    fun load(media: CastMedia)
    /**
     * startIndex defaults to 0, so playback starts at the first entry of the list.
     */
    fun loadMediaList(mediaList: List<CastMedia>, startIndex: Int = 0)
    fun pause()
    fun play()
    fun seek(position: Long)
    fun sendMessage(channel: String, params: Map<String, String>)
    fun stop()
}
