/*
 * Declares, without implementing, the player's event hub. The notify methods carry player changes
 * such as state, cues, timeline, errors, position and playback parameters. Listeners are
 * registered through add and remove pairs: each add call names a uniqueId, and the matching remove
 * call takes that same id to unregister it.
 */
package notifier

import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import app.player.events.PlayerListener
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerPlaybackParameters
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.PlaylistItem

/**
 * The player's event hub: the player controller notifies it, and listeners register with it by a
 * unique id.
 */
interface EventsNotifierService {
    /**
     * Passes the ExoPlayer instance itself, not a snapshot of its state.
     */
    fun notifyPlayerChanged(player: ExoPlayer)
    fun notifyPlayerStateChanged(state: PlayerControllerState)
    fun notifyCuesChanged(cueGroup: CueGroup)
    fun notifyTimelineChanged()
    fun notifyTrackInfoParsed()
    /**
     * The item is nullable, and playlist item listeners receive that same nullable value.
     */
    fun notifySelectedPlaylistItemChanged(item: PlaylistItem?)
    fun notifyErrorThrown(exception: PlayerException)
    fun notifyPositionChanged(position: Long)
    fun notifyTooManyDroppedFramesDetected()
    fun notifyPlaybackParametersChanged(playbackParameters: PlayerPlaybackParameters)

    /**
     * Most listeners are plain lambdas, but addPlayerListener takes a whole PlayerListener object.
     */
    fun addPlayerStateListener(uniqueId: String, onChanged: (PlayerControllerState) -> Unit)
    fun removePlayerStateListener(uniqueId: String)
    fun addPlaylistItemListener(uniqueId: String, onChanged: (PlaylistItem?) -> Unit)
    fun removePlaylistItemListener(uniqueId: String)
    fun addTimelineListener(uniqueId: String, onChanged: () -> Unit)
    fun removeTimelineListener(uniqueId: String)
    fun addTrackInfoListener(uniqueId: String, onParsed: () -> Unit)
    fun removeTrackInfoListener(uniqueId: String)
    fun addDroppedFramesListener(uniqueId: String, onDetected: () -> Unit)
    fun removeDroppedFramesListener(uniqueId: String)
    fun addPositionListener(uniqueId: String, onCompleted: (Long) -> Unit)
    fun removePositionListener(uniqueId: String)
    fun addPlayerListener(uniqueId: String, listener: PlayerListener)
    fun removePlayerListener(uniqueId: String)
    /**
     * Exposes the PlayerListener objects registered through addPlayerListener. Lambda listeners
     * are not included.
     */
    fun getPlayerListeners(): List<PlayerListener>
    fun addErrorListener(uniqueId: String, onThrown: (PlayerException) -> Unit)
    fun removeErrorListener(uniqueId: String)
    /**
     * Only listeners are declared for DRM security level; the event type comes from the player's
     * drm models.
     */
    fun addDrmSecurityLevelListener(uniqueId: String, onChanged: (DrmSecurityLevel) -> Unit)
    fun removeDrmSecurityLevelListener(uniqueId: String)
}
