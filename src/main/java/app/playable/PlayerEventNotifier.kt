/*
 * Keeps one ConcurrentHashMap of id-to-listener entries per kind of player event, and each notify
 * call invokes every listener in its map. Adding under an existing id replaces the old listener;
 * removing an unknown id changes nothing. A listener that throws is wrapped in an
 * EventNotifierException and sent to notifyErrorThrown by the state, playlist-item, timeline,
 * track-info and position notifications, but only logged by the cue, error, dropped-frames and
 * playback-parameter ones. PlayerListener objects are also attached to the current ExoPlayer as
 * analytics listeners, and notifyPlayerChanged attaches every stored one to a new player.
 */
package app.playable

import android.util.Log
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerPlaybackParameters
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.PlaylistItem
import java.util.concurrent.ConcurrentHashMap
import app.player.events.PlayerListener
import notifier.EventsNotifierService

internal class PlayerEventNotifier : EventsNotifierService {
    /* region Fields */
    private var player: ExoPlayer? = null
    /**
     * Concurrent maps let listeners be added or removed while a notify loop iterates. Iteration is
     * weakly consistent, so a listener added during a loop may or may not receive that event, and
     * listeners run in the map's order, not registration order.
     */
    private val playerStateListeners = ConcurrentHashMap<String, (PlayerControllerState) -> Unit>()
    private val playlistItemListeners = ConcurrentHashMap<String, (PlaylistItem?) -> Unit>()
    private val timelineListeners = ConcurrentHashMap<String, () -> Unit>()
    private val trackInfoListeners = ConcurrentHashMap<String, () -> Unit>()
    private val positionListeners = ConcurrentHashMap<String, (Long) -> Unit>()
    private val errorListeners = ConcurrentHashMap<String, (PlayerException) -> Unit>()
    private val drmSecurityLevelListeners = ConcurrentHashMap<String, (DrmSecurityLevel) -> Unit>()
    private val droppedFramesListeners = ConcurrentHashMap<String, () -> Unit>()
    /**
     * Besides being stored, each entry is attached to the current ExoPlayer; removePlayerListener
     * detaches it from that player before dropping it.
     */
    private val playerListeners = ConcurrentHashMap<String, PlayerListener>()
    private val cueListeners = ConcurrentHashMap<String, (cueGroup: CueGroup) -> Unit>()
    private val playbackParametersListeners =
        ConcurrentHashMap<String, (playbackParameters: PlayerPlaybackParameters) -> Unit>()
    /* endregion */

    /* region Methods */
    override fun notifyPlayerChanged(player: ExoPlayer) {
        // Only the assignment is inside the try; an exception from addAnalyticsListener in the loop below reaches the
        // caller.
        try {
            this.player = player
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifyPlayerChanged}",
                    e
                )
            )
        }
        // Registers the already known listeners on the new player
        getPlayerListeners().forEach {
            // getPlayerListeners hands back a copied list, so concurrent add or remove calls do
            // not disturb this loop.
            player.addAnalyticsListener(it)
        }
    }

    override fun notifyPlayerStateChanged(state: PlayerControllerState) {
        try {
            // A throwing listener ends the forEach, so listeners later in map order miss this
            // state; the catch then reports it through notifyErrorThrown.
            playerStateListeners.values.forEach {
                it.invoke(state)
            }
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifyPlayerStateChanged}",
                    e
                )
            )
        }
    }

    override fun notifyCuesChanged(cueGroup: CueGroup) {
        try {
            cueListeners.values.forEach {
                it.invoke(cueGroup)
            }
        } catch (e: Throwable) {
            // Failures here are only logged and do not reach error listeners.
            Log.e("EventsService", "An error occurred in ${PlayerEventNotifier::notifyCuesChanged}", e)
        }
    }

    override fun notifyTimelineChanged() {
        try {
            timelineListeners.values.forEach {
                it.invoke()
            }
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifyTimelineChanged}",
                    e
                )
            )
        }
    }

    override fun notifyTrackInfoParsed() {
        try {
            trackInfoListeners.values.forEach {
                it.invoke()
            }
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifyTrackInfoParsed}",
                    e
                )
            )
        }
    }

    override fun notifySelectedPlaylistItemChanged(item: PlaylistItem?) {
        try {
            playlistItemListeners.values.forEach {
                // item may be null and is passed to each listener unchanged.
                it.invoke(item)
            }
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifySelectedPlaylistItemChanged}",
                    e
                )
            )
        }
    }

    /**
     * The forwarding notify methods send listener failures here; a failure in an error listener is
     * only logged, so it never calls back into this method.
     */
    override fun notifyErrorThrown(exception: PlayerException) {
        try {
            errorListeners.values.forEach {
                it.invoke(exception)
            }
        } catch (e: Throwable) {
            Log.e("EventsService", "An error occurred in ${PlayerEventNotifier::notifyErrorThrown}", e)
        }
    }

    override fun notifyPositionChanged(position: Long) {
        try {
            positionListeners.values.forEach {
                it.invoke(position)
            }
        } catch (e: Throwable) {
            notifyErrorThrown(
                PlayerException.EventNotifierException(
                    "An error occurred in ${PlayerEventNotifier::notifyErrorThrown}",
                    e
                )
            )
        }
    }

    override fun notifyTooManyDroppedFramesDetected() {
        try {
            droppedFramesListeners.values.forEach {
                it.invoke()
            }
        } catch (e: Throwable) {
            // Logged only, like the cue path; error listeners are not told.
            Log.e(
                "EventsService",
                "An error occurred in ${PlayerEventNotifier::notifyTooManyDroppedFramesDetected}",
                e
            )
        }
    }

    override fun addPlayerStateListener(
        uniqueId: String,
        onChanged: (PlayerControllerState) -> Unit
    ) {
        // Indexed assignment overwrites any callback already stored under uniqueId, so each id
        // holds at most one state listener.
        playerStateListeners[uniqueId] = onChanged
    }

    override fun removePlayerStateListener(uniqueId: String) {
        // Removing an id that was never added returns null from the map and has no other effect.
        playerStateListeners.remove(uniqueId)
    }

    override fun addPlaylistItemListener(
        uniqueId: String,
        onChanged: (PlaylistItem?) -> Unit
    ) {
        // Overwrites per id like the other add methods; the callback must accept a null item.
        playlistItemListeners[uniqueId] = onChanged
    }

    override fun removePlaylistItemListener(uniqueId: String) {
        playlistItemListeners.remove(uniqueId)
    }

    override fun addTimelineListener(uniqueId: String, onChanged: () -> Unit) {
        timelineListeners[uniqueId] = onChanged
    }

    override fun removeTimelineListener(uniqueId: String) {
        timelineListeners.remove(uniqueId)
    }

    override fun addTrackInfoListener(uniqueId: String, onParsed: () -> Unit) {
        trackInfoListeners[uniqueId] = onParsed
    }

    override fun removeTrackInfoListener(uniqueId: String) {
        trackInfoListeners.remove(uniqueId)
    }

    override fun addDroppedFramesListener(uniqueId: String, onDetected: () -> Unit) {
        droppedFramesListeners[uniqueId] = onDetected
    }

    override fun removeDroppedFramesListener(uniqueId: String) {
        droppedFramesListeners.remove(uniqueId)
    }

    override fun addPositionListener(uniqueId: String, onCompleted: (Long) -> Unit) {
        // The callback receives the raw Long passed to notifyPositionChanged.
        positionListeners[uniqueId] = onCompleted
    }

    override fun removePositionListener(uniqueId: String) {
        positionListeners.remove(uniqueId)
    }

    /**
     * The listener is stored even when no player is set yet, so notifyPlayerChanged can pass it to
     * the next player. addAnalyticsListener is only called when a player is present.
     */
    override fun addPlayerListener(uniqueId: String, listener: PlayerListener) {
        playerListeners[uniqueId] = listener
        player?.addAnalyticsListener(listener)
    }

    /**
     * The stored instance is looked up before it is removed because removeAnalyticsListener must get the same object. An
     * unknown id skips it and leaves the map unchanged.
     */
    override fun removePlayerListener(uniqueId: String) {
        playerListeners[uniqueId]?.let {
            // With no player set, nothing is detached and only the map entry is dropped.
            player?.removeAnalyticsListener(it)
        }
        playerListeners.remove(uniqueId)
    }

    override fun getPlayerListeners(): List<PlayerListener> {
        // toList copies the current values, so the result is a snapshot that later add or remove
        // calls do not change.
        return playerListeners.values.toList()
    }

    override fun addErrorListener(uniqueId: String, onThrown: (PlayerException) -> Unit) {
        // An error listener that throws is logged by notifyErrorThrown, not rethrown.
        errorListeners[uniqueId] = onThrown
    }

    override fun removeErrorListener(uniqueId: String) {
        errorListeners.remove(uniqueId)
    }

    override fun addDrmSecurityLevelListener(
        uniqueId: String,
        onChanged: (DrmSecurityLevel) -> Unit
    ) {
        // Same overwrite rule as the other maps: one listener per id.
        drmSecurityLevelListeners[uniqueId] = onChanged
    }

    override fun removeDrmSecurityLevelListener(uniqueId: String) {
        drmSecurityLevelListeners.remove(uniqueId)
    }

    override fun notifyPlaybackParametersChanged(playbackParameters: PlayerPlaybackParameters) {
        try {
            playbackParametersListeners.values.forEach { listener ->
                listener.invoke(playbackParameters)
            }
        } catch (e: Throwable) {
            // As with cues and dropped frames, a failing listener is only logged here.
            Log.e(
                "EventsService",
                "An error occurred in ${PlayerEventNotifier::notifyPlaybackParametersChanged}",
                e
            )
        }
    }

    /* endregion */
}
