/*
 * Adapts Media3 player callbacks into the controller's own optional state, error and event
 * callbacks. Playback errors are mapped to PlayerException subtypes by cause, error-code range and
 * ExoPlaybackException type. A mapped exception that supports silent retry is checked against a
 * per-type retry budget, and when granted the player is re-prepared before the error callback
 * runs. Retry counts live in a map keyed by exception class and are cleared on the ready or ended
 * state. Play/pause comes from onEvents, and the other states from onPlaybackStateChanged, with
 * the playlist deciding idle versus stopped and end of playlist.
 */
package controller.playback

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException

import com.syvetro.fx.player.controller.models.LoadablePlayableMediaException
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerPlaybackParameters

import java.net.HttpURLConnection

import playlist.PlayerEventListener

/**
 * isPlayingAds is required and is asked each time a playing state is reported. Every other
 * callback may be null, and a null callback drops its event.
 */
class PlayerStateListener(
    private val player: Player,
    private val playlistManager: PlayerEventListener,
    private val onPlaybackParametersChanged: ((PlayerPlaybackParameters) -> Unit)? = null,
    private val onPlayerStateChanged: ((PlayerControllerState) -> Unit)? = null,
    private val onSeekCompleted: ((Long) -> Unit)? = null,
    private val onTimelineChanged: (() -> Unit)? = null,
    private val onTracksChanged: (() -> Unit)? = null,
    private val onCuesChanged: ((CueGroup) -> Unit)? = null,
    private val onPlayerError: ((PlayerException) -> Unit)? = null,
    private val isPlayingAds: () -> Boolean
) : Player.Listener {

    /**
     * Maps the string form of an exception's class to how many silent retries it has used since
     * the last ready or ended state. It is shared by the error path and onPlaybackStateChanged,
     * which clears it.
     */
    private val retryCounts = mutableMapOf<String, Int>()

    /**
     * Inserts 0 on first sight so the non-null assertion below always holds. Two instances of the
     * same class share one counter, whatever their message or cause.
     */
    private fun retryCountFor(throwable: Throwable): Int {
        val key = throwable.javaClass
        if (!retryCounts.containsKey(key.toString())) {
            retryCounts[key.toString()] = 0
        }
        return retryCounts[key.toString()]!!
    }

    /**
     * The arms are tried in order: a 401 InvalidResponseCodeException is checked before the
     * general HttpDataSourceException it extends, so other codes such as 403 fall to the HTTP arm.
     * Only the fallback wraps the session error itself instead of its cause, which includes a null
     * cause. DRM errors never go through the silent retry path.
     */
    private fun dispatchDrmError(drmError: DrmSession.DrmSessionException) {
        val exception = drmError.cause
        val e = when {
            exception is PlayerException.DrmException.NullDrmLicenceException -> exception

            exception is HttpDataSource.InvalidResponseCodeException && exception.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ->
                PlayerException.DrmException.InvalidDrmLicenceException(
                    exception.message,
                    exception,
                    exception.responseCode
                )

            exception is HttpDataSource.HttpDataSourceException ->
                PlayerException.DrmException.HttpDataSourceDrmException(
                    exception.message,
                    exception
                )

            exception is NotProvisionedException ->
                PlayerException.DrmException.NotProvisionedDrmException(
                    exception.message,
                    exception
                )

            exception is MediaDrmResetException ->
                PlayerException.DrmException.MediaResetDrmException(
                    exception.message,
                    exception
                )

            exception is MediaDrm.MediaDrmStateException ->
                PlayerException.DrmException.MediaStateDrmException(
                    exception.message,
                    exception
                )

            else ->
                PlayerException.DrmException.UnexpectedDrmException(
                    drmError.message,
                    drmError
                )
        }
        onPlayerError?.invoke(e)
    }

    /**
     * Stores one more than the current count; retryCountFor creates the entry first if needed.
     */
    private fun incrementRetryCount(throwable: Throwable) {
        retryCounts[throwable.javaClass.toString()] = retryCountFor(throwable) + 1
    }

    override fun onCues(cueGroup: CueGroup) {
        onCuesChanged?.invoke(cueGroup)
    }

    /**
     * Dispatches timeline changes and play/pause state changes.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // Timeline changed
        if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
            onTimelineChanged?.invoke()
        }

        // Play-when-ready or playback state changed
        if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            // A true `playWhenReady` may still send no state at all; see `notifyPlayingState`.
            if (player.playWhenReady) {
                notifyPlayingState()
            } else { // Notify paused state
                // A playback-state change while playWhenReady is false re-sends PAUSED, so it can
                // follow BUFFERING, STOPPED or END_OF_MEDIA sent from onPlaybackStateChanged for
                // the same change.
                onPlayerStateChanged?.invoke(PlayerControllerState.PAUSED)
            }
        }
    }

    /**
     * Advert playback takes precedence: while isPlayingAds reports true, PLAYING_AD is sent even
     * if player.isPlaying is also true.
     */
    private fun notifyPlayingState() {
        onPlayerStateChanged?.invoke(
            when {
                isPlayingAds.invoke() -> PlayerControllerState.PLAYING_AD
                player.isPlaying -> PlayerControllerState.PLAYING_CONTENT
                else -> return // Neither advert nor content is playing, so return early
            }
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        // With no error callback the method returns before any mapping, so no silent retry or
        // prepare happens either.
        if (onPlayerError == null) return

        val exception: PlayerException.ExoPlayerException

        // DRM and wrapped player exceptions are dispatched as they are
        val cause = error.cause
        // Cause checks run before error-code mapping, so a DRM session error goes through
        // dispatchDrmError whatever its error code.
        if (cause is DrmSession.DrmSessionException) {
            dispatchDrmError(cause)
            return
        } else if (cause is LoadablePlayableMediaException) {
            // The wrapper's own cause is forwarded unchanged, skipping mapping and the retry
            // budget.
            onPlayerError.invoke(cause.cause)
            return
        }

        // The behind-live-window code is matched before the ranges. Codes from 2000 to 2999 are
        // IO/source errors and codes from 3000 to 3999 are parsing errors. Any other code falls to
        // the ExoPlaybackException type checks.
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW ->
                exception = PlayerException.ExoPlayerException.BehindLiveWindowExoPlayerException(
                    error.message, error
                )

            // Source exceptions
            in 2000 until 3000 ->
                exception = when (error.errorCode) {
                    // Source errors take their message from the underlying cause, so it is null
                    // when error has no cause. The other branches use error.message.
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionFailedSourceExoPlayerException(
                            error.cause?.message,
                            error
                        )

                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionTimeoutSourceExoPlayerException(
                            error.cause?.message,
                            error
                        )

                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                        // Null when the cause is not an InvalidResponseCodeException. Null is not
                        // in the list, so the last argument is then false. Example: a 404 gives
                        // 404 and true, while a 500 gives 500 and false.
                        val responseCode =
                            (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
                        PlayerException.ExoPlayerException.SourceExoPlayerException.InvalidResponseCodeSourceExoPlayerException(
                            error.cause?.message,
                            error,
                            responseCode,
                            responseCode in listOf(
                                HttpURLConnection.HTTP_FORBIDDEN,
                                HttpURLConnection.HTTP_NOT_FOUND
                            )
                        )
                    }

                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.FileNotFoundSourceExoPlayerException(
                            error.cause?.message,
                            error
                        )

                    // Any other IO error code
                    else -> {
                        PlayerException.ExoPlayerException.SourceExoPlayerException.UnknownSourceExoPlayerException(
                            error.message,
                            error
                        )
                    }
                }

            // Parsing exceptions
            in 3000 until 4000 ->
                exception = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.MalformedMediaContainerParsingExoPlayerException(
                            error.message,
                            error
                        )

                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.MalformedManifestParsingExoPlayerException(
                            error.message,
                            error
                        )

                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.UnsupportedMediaContainerParsingExoPlayerException(
                            error.message,
                            error
                        )

                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED ->
                        PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.UnsupportedManifestParsingExoPlayerException(
                            error.message,
                            error
                        )

                    else -> {
                        PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.UnknownParsingExoPlayerException(
                            error.message,
                            error
                        )
                    }
                }

            // Renderer exceptions
            else -> if (error is ExoPlaybackException
                && error.type == ExoPlaybackException.TYPE_RENDERER
            ) {
                // Only renderer-type `ExoPlaybackException`s get a specific renderer mapping. The
                // subject is the renderer exception.
                exception = when (error.rendererException) {
                    is MediaCodecRenderer.DecoderInitializationException -> {
                        PlayerException.ExoPlayerException.RendererExoPlayerException.DecoderInitializationRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    is MediaCodec.CryptoException -> {
                        PlayerException.ExoPlayerException.RendererExoPlayerException.CryptoRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    is AudioSink.InitializationException -> {
                        PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkInitializationRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    is IllegalStateException -> {
                        // MediaCodec.CodecException extends IllegalStateException, so a codec
                        // error raised by a renderer lands here, not in the codec arm of the
                        // unexpected branch.
                        PlayerException.ExoPlayerException.RendererExoPlayerException.IllegalStateRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    is AudioSink.WriteException -> {
                        PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkWriteRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    is MediaCodecVideoDecoderException -> {
                        // This is the only mapping whose retry budget depends on the error's
                        // renderer format support; see getMaxRetryCount.
                        PlayerException.ExoPlayerException.RendererExoPlayerException.CodecVideoDecoderRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }

                    else -> {
                        PlayerException.ExoPlayerException.RendererExoPlayerException.UnexpectedRendererExoPlayerException(
                            error.message,
                            error
                        )
                    }
                }

                // Unexpected exceptions
            } else if (error is ExoPlaybackException
                && error.type == ExoPlaybackException.TYPE_UNEXPECTED
            ) {
                // unexpectedException, like rendererException above, is read only after the type
                // check, because each getter is valid only for its own ExoPlaybackException type.
                exception = when (error.unexpectedException) {
                    is IllegalArgumentException -> {
                        PlayerException.ExoPlayerException.ExoPlayerIllegalArgumentException(
                            error.message,
                            error
                        )
                    }

                    is ArrayIndexOutOfBoundsException -> {
                        PlayerException.ExoPlayerException.ExoPlayerArrayIndexOutOfBoundsException(
                            error.message,
                            error
                        )
                    }

                    is MediaCodec.CryptoException -> {
                        PlayerException.ExoPlayerException.ExoPlayerMediaCodecCryptoException(
                            error.message,
                            error
                        )
                    }

                    is MediaCodec.CodecException -> {
                        PlayerException.ExoPlayerException.ExoPlayerMediaCodecException(
                            error.message,
                            error
                        )
                    }

                    is MediaDrm.MediaDrmStateException -> {
                        PlayerException.ExoPlayerException.ExoPlayerMediaDrmStateException(
                            error.message,
                            error
                        )
                    }

                    // Checked after its more specific subclasses above
                    is IllegalStateException -> {
                        PlayerException.ExoPlayerException.ExoPlayerIllegalStateException(
                            error.message,
                            error
                        )
                    }

                    else -> {
                        PlayerException.ExoPlayerException.UnexpectedExoPlayerException(
                            error.message,
                            error
                        )
                    }
                }
            } else { // Any other error is handled as generic
                // Reached for codes outside the ranges when the error is not a renderer or
                // unexpected ExoPlaybackException, for example a plain PlaybackException.
                exception =
                    PlayerException.ExoPlayerException.UnexpectedExoPlayerException(
                        error.message,
                        error
                    )
            }
        }

        // The retry decision is made before the callback, so the listener sees the final retry
        // flag. When a retry was granted, the player has already been re-prepared.
        applySilentRetry(exception)
        onPlayerError.invoke(exception)
    }

    /**
     * Sets the retry budget per mapped type. A video decoder error gets 2 only when the cause's
     * `rendererFormatSupport` is 4, and 0 otherwise. Decoder initialization, bad HTTP status, timeout and connection
     * failure get 1. Everything else gets 0 and is never retried. For example, a first timeout is
     * retried, but a second timeout before state 3 or 4 is not.
     */
    private fun getMaxRetryCount(throwable: Throwable): Int {
        return if (throwable is PlayerException.ExoPlayerException.RendererExoPlayerException.CodecVideoDecoderRendererExoPlayerException) {
            // The cause is the ExoPlaybackException passed when mapping. If it is anything else
            // the lookup is null, and the budget is 0.
            when ((throwable.cause as? ExoPlaybackException)?.rendererFormatSupport) {
                4 -> 2
                else -> 0
            }
        } else when (throwable) {
            is PlayerException.ExoPlayerException.RendererExoPlayerException.DecoderInitializationRendererExoPlayerException,
            is PlayerException.ExoPlayerException.SourceExoPlayerException.InvalidResponseCodeSourceExoPlayerException,
            is PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionTimeoutSourceExoPlayerException,
            is PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionFailedSourceExoPlayerException
            -> 1

            else -> 0
        }
    }

    private fun shouldSilentRetry(exception: PlayerException.ExoPlayerException): Boolean {
        // An exception whose retry flag is already false is denied without touching its counter.
        // Example with a budget of 2: counts 0 and 1 are below it, so the first two occurrences
        // are granted and raise the count to 2. The third is denied until a ready or ended state
        // clears the map.
        return if (exception is PlayerException.SilentRetry && exception.isRetryEnabled()) {
            if (retryCountFor(exception) < getMaxRetryCount(exception)) {
                incrementRetryCount(exception)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Exceptions that do not implement `SilentRetry` are left untouched. Otherwise the flag is
     * overwritten with the decision, and `player.prepare()` runs only when the retry was granted.
     */
    private fun applySilentRetry(e: PlayerException.ExoPlayerException) {
        (e as? PlayerException.SilentRetry)?.also { silentRetry ->
            silentRetry.setRetryEnabled(shouldSilentRetry(e))

            if (silentRetry.isRetryEnabled()) {
                // Re-preparing makes the player load the current item again. The error callback
                // still runs afterwards for the same error.
                player.prepare()
            }
        }
    }

    /**
     * Forwards playback state changes to the state callback.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Idle
            1 -> {
                // An idle player with items left in the playlist is reported as STOPPED; only an
                // empty playlist gives IDLE.
                if (playlistManager.getSize() == 0) {
                    onPlayerStateChanged?.invoke(PlayerControllerState.IDLE)
                } else {
                    onPlayerStateChanged?.invoke(PlayerControllerState.STOPPED)
                }
            }

            // Buffering
            2 -> {
                onPlayerStateChanged?.invoke(PlayerControllerState.BUFFERING)
            }

            // Ready
            3 -> {
                // Ready sends no state of its own, since playing and paused come from onEvents. It
                // resets every retry budget, so a later failure of the same type may be retried
                // again.
                retryCounts.clear()
            }

            // Ended
            4 -> {
                // END_OF_MEDIA is sent first. END_OF_PLAYLIST follows as a second callback only
                // when the playlist reports the current item as its last.
                onPlayerStateChanged?.invoke(PlayerControllerState.END_OF_MEDIA)

                if (playlistManager.isCurrentLast()) {
                    onPlayerStateChanged?.invoke(PlayerControllerState.END_OF_PLAYLIST)
                }

                // Counts are cleared only after both end callbacks have run.
                retryCounts.clear()
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Handled by onEvents
    }

    /**
     * The elvis to Unit keeps this expression body's type Unit when no callback is set.
     */
    override fun onTracksChanged(tracks: Tracks) =
        onTracksChanged?.invoke() ?: Unit

    /**
     * Only `speed` is forwarded; any other field of `playbackParameters` is dropped.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
        onPlaybackParametersChanged?.invoke(
            PlayerPlaybackParameters(
                playbackParameters.speed
            )
        ) ?: Unit

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Reasons other than 1 are ignored. The reported value is `newPosition.positionMs`.
        when (reason) {
            // Seek
            1 -> onSeekCompleted?.invoke(newPosition.positionMs)
        }
    }
}
