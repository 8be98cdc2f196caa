/*
 * Adds callbacks for received messages, player state, media changes and session end to
 * MessageChannel.
 */
package cast2

import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia

interface CastPlayerObserver : MessageChannel {
    fun onMessageReceived(message: String?)
    fun onPlayerStateChanged(state: PlayerState)
    fun onMediaChanged(media: PlayingMedia?)
    fun onSessionEnded()
}
