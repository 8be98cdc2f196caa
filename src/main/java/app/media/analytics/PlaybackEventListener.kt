package app.media.analytics

import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.analytics.models.player.Player
import com.syvetro.fx.analytics.models.player.PlayerState

/**
 * Interface for monitoring playback events for analytics tracking.
 * This interface provides a set of callback methods that will be triggered
 * during different stages of media playback, from media loading to player state changes.
 *
 * Implementations of this interface can be used to track user interactions,
 * playback progress, and performance metrics.
 */
interface PlaybackEventListener {
    /**
     * Called when media summary information is available.
     *
     * @param mediaSummary Summarized information about the media.
     */
    fun onMediaSummary(mediaSummary: MediaSummary)

    /**
     * Called when the user session ends.
     */
    fun onSessionEnd()

    /**
     * Called when the volume level changes.
     *
     * @param volume The new volume level.
     */
    fun onVolumeChanged(volume: Double)

    /**
     * Called when a player instance is attached to the analytics tracker.
     *
     * @param player The player instance that was attached.
     */
    fun onPlayerAttached(player: Player)

    /**
     * Called periodically during playback to report playback progress.
     *
     * @param currentTimeInSeconds Current playback position in seconds.
     * @param currentTimeInMilliseconds Current playback position in milliseconds.
     * @param totalDurationInSeconds Total media duration in seconds.
     * @param totalDurationInMilliseconds Total media duration in milliseconds.
     * @param bufferedPercentage Percentage of media buffered.
     */
    fun onPlaybackProgress(
        currentTimeInSeconds: Long,
        currentTimeInMilliseconds: Long,
        totalDurationInSeconds: Long,
        totalDurationInMilliseconds: Long,
        bufferedPercentage: Int
    )

    /**
     * Called when the buffering state changes.
     *
     * @param isBuffering Whether the player is currently buffering.
     */
    fun onBufferingChanged(isBuffering: Boolean)

    /**
     * Called when media is loaded and ready for playback.
     *
     * @param mediaInfo Information about the loaded media.
     * @param playbackContext Context information about the playback session.
     */
    fun onMediaLoaded(mediaInfo: MediaInfo, playbackContext: PlaybackContext)

    /**
     * Called when media playback starts.
     */
    fun onMediaStarted()

    /**
     * Called when the player state changes.
     *
     * @param playerState The new player state.
     */
    fun onPlayerStateChanged(playerState: PlayerState)

    /**
     * Called when media playback is stopped.
     */
    fun onMediaStopped()

    /**
     * Called when the mute state changes.
     *
     * @param isMuted Whether the player is currently muted.
     */
    fun onMutedChanged(isMuted: Boolean)

    /**
     * Called when the playback quality changes.
     *
     * @param quality Quality level information.
     * @param bitrate Current bitrate.
     * @param resolution Video resolution information.
     */
    fun onQualityChanged(quality: Int, bitrate: Long, resolution: Long)

    /**
     * Called when a new segment is loaded during adaptive streaming.
     *
     * @param segmentUrl URL of the loaded segment.
     * @param segmentSize Size of the segment.
     * @param loadStartTime Time when segment loading started.
     * @param loadEndTime Time when segment loading completed.
     */
    fun onSegmentLoaded(
        segmentUrl: String,
        segmentSize: Long,
        loadStartTime: Double,
        loadEndTime: Double,
    )

    /**
     * Called when the user taps the forward button.
     */
    fun onForwardTapped()

    /**
     * Called when the user taps the next track button.
     */
    fun onNextTrackTapped()

    /**
     * Called when the user taps the pause button.
     */
    fun onPauseTapped()

    /**
     * Called when the user taps the play button.
     */
    fun onPlayTapped()

    /**
     * Called when the user taps the previous track button.
     */
    fun onPreviousTrackTapped()

    /**
     * Called when the user taps the rewind button.
     */
    fun onRewindTapped()

    /**
     * Called when seeking starts (e.g., during scrubbing).
     */
    fun onSeekPressed()

    /**
     * Called when seeking completes.
     */
    fun onSeekReleased()

    /**
     * Called when seek position changes.
     *
     * @param position The new playback position.
     */
    fun onSeekPositionChanged(position: Long)

    /**
     * Called when the audio track changes.
     *
     * @param trackIndex Index of the new audio track.
     */
    fun onAudioTrackChanged(trackIndex: Int)

    /**
     * Called when the fullscreen state changes.
     *
     * @param isFullscreen Whether the player is now in fullscreen mode.
     */
    fun onFullscreenChanged(isFullscreen: Boolean)


    /**
     * Called when an ad break begins.
     */
    fun onAdBreakStarted()

    /**
     * Called when an ad break ends.
     */
    fun onAdBreakEnded()

    /**
     * Called periodically during ad playback to report ad progress.
     *
     * @param currentTimeInMilliseconds Current ad playback position in milliseconds.
     * @param totalDurationInSeconds Total ad break duration in seconds.
     */
    fun onAdProgress(
        currentTimeInMilliseconds: Long,
        totalDurationInSeconds: Double,
    )
}
