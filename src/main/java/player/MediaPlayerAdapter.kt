/*
 * Forwards leanback's playback commands and position, duration and state reads to the player
 * controller. A main-thread handler repeatedly pushes the current and buffered positions to the
 * glue's callback. Attaching to a host registers a controller state listener that relays each
 * state change as prepared, duration, play, buffering and completion callbacks. Detaching removes
 * that listener and stops the timer.
 */
package player

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import com.syvetro.fx.player.controller.models.PlayerControllerState
import provider.ViewGroupProvider
import services.PlayerController
import viewutils.uniqueId

/**
 * The leanback PlayerAdapter of the TV player screen, over the program's Media3 PlayerController
 * (media3-ui-leanback is not served): leanback's transport glue reads the position, duration and play
 * state from it, and its callbacks follow the controller's state listener while a host holds it.
 */
class MediaPlayerAdapter(private val playerController: PlayerController<*>) : PlayerAdapter() {

    private val handler = Handler(Looper.getMainLooper())

    /** Whether the position is pushed to the glue every [PROGRESS_INTERVAL_MS] (leanback's progress updating). */
    var isProgressUpdatingEnabled = false
        private set

    /**
     * Reposts itself after each run, so once posted it repeats every 500 ms until it is removed
     * from the handler.
     */
    private val progressUpdate = object : Runnable {
        override fun run() {
            callback?.onCurrentPositionChanged(this@MediaPlayerAdapter)
            callback?.onBufferedPositionChanged(this@MediaPlayerAdapter)
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    val isPlayingAd: Boolean get() = playerController.isPlayingAd()

    fun createTransportControls(context: Context, viewGroupProvider: ViewGroupProvider): TransportControls? =
        TransportControls(context, viewGroupProvider)

    override fun play() = playerController.play()

    override fun pause() = playerController.pause()

    override fun isPlaying(): Boolean = playerController.isPlaying()

    /**
     * Idle, media-list-requested, stopped and end-of-playlist count as not prepared; every other
     * state, including buffering and end of media, counts as prepared.
     */
    override fun isPrepared(): Boolean = when (playerController.getState()) {
        PlayerControllerState.IDLE,
        PlayerControllerState.MEDIA_LIST_REQUESTED,
        PlayerControllerState.STOPPED,
        PlayerControllerState.END_OF_PLAYLIST -> false
        else -> true
    }

    override fun getDuration(): Long = playerController.getContentDuration()

    override fun getCurrentPosition(): Long = playerController.getCurrentPosition()

    override fun getBufferedPosition(): Long = playerController.player.bufferedPosition

    override fun seekTo(positionInMs: Long) = playerController.seekTo(positionInMs)

    override fun fastForward() = playerController.seekBy(playerController.getSeekSteps().forward)

    /**
     * The backward step is negated, so a step of 10000 becomes seekBy(-10000).
     */
    override fun rewind() = playerController.seekBy(-playerController.getSeekSteps().backward)

    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        // Returning early on an unchanged value keeps a repeated enable from restarting the 500 ms
        // cycle.
        if (enabled == isProgressUpdatingEnabled) return
        isProgressUpdatingEnabled = enabled
        // Removing first leaves at most one copy queued; enabling posts it at once, so the first
        // update does not wait a full interval.
        handler.removeCallbacks(progressUpdate)
        if (enabled) handler.post(progressUpdate)
    }

    override fun onAttachedToHost(host: PlaybackGlueHost) {
        // Registered under uniqueId(), the same key onDetachedFromHost passes to remove it.
        playerController.eventsService.addPlayerStateListener(uniqueId()) { state ->
            callback?.onPreparedStateChanged(this)
            callback?.onDurationChanged(this)
            callback?.onPlayStateChanged(this)
            callback?.onBufferingStateChanged(this, state == PlayerControllerState.BUFFERING)
            // Completion is reported only for END_OF_MEDIA; the buffering flag is true only in
            // BUFFERING.
            if (state == PlayerControllerState.END_OF_MEDIA) callback?.onPlayCompleted(this)
        }
    }

    override fun onDetachedFromHost() {
        playerController.eventsService.removePlayerStateListener(uniqueId())
        // Stops the timer, so no position updates reach the callback after detaching.
        setProgressUpdatingEnabled(false)
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
