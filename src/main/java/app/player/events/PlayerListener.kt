/*
 * Receives player events as callbacks: media requests and readiness, state, track, error and
 * player-type changes, ad and ad-break progress, transport taps, and DRM changes. Every method has
 * an empty default body, so an implementer overrides only the events it needs. Because it extends
 * AnalyticsListener, it also inherits that interface's callbacks.
 */
package app.player.events

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.tracks.models.Track
import controller.playback.CurrentMediaCallback
import androidx.media3.exoplayer.analytics.AnalyticsListener

interface PlayerListener : AnalyticsListener {
    /**
     * The playback context is nullable, so implementers must handle its absence.
     */
    fun onMediaRequested(mediaInfo: MediaInfo, analyticsPlaybackContext: AnalyticsPlaybackContext?) {}
    /**
     * Delivers the resolved playable media alongside the requested media info.
     */
    fun onMediaReady(mediaInfo: MediaInfo, playableMedia: PlayableMedia, playbackContext: AnalyticsPlaybackContext?) {}
    fun onPlayerStateChanged(playerState: PlayerControllerState, currentMediaCallback: CurrentMediaCallback) {}
    fun onPlayingTrackChanged(track: Track) {}
    fun onPlayerError(error: PlayerException) {}
    /**
     * The player type arrives as a raw Int, and this interface defines no constants for it.
     */
    fun onPlayerTypeChanged(playerType: Int) {}
    /**
     * Here adBreakIndex precedes adBreakPositionInMs, while onAdStarted and onAdCompleted take
     * them in the opposite order.
     */
    fun onAdTapped(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakIndex: Int,
        adBreakPositionInMs: Double,
        adPositionInMs: Double,
    ) {
    }

    fun onAdStarted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakPositionInMs: Double,
        adBreakIndex: Int,
        adPositionInMs: Double,
    ) {
    }

    fun onAdCompleted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakPositionInMs: Double,
        adBreakIndex: Int,
        adPositionInMs: Double,
    ) {
    }

    /**
     * Break-level callbacks carry the break's index, ad count, and position and duration in
     * milliseconds as Double.
     */
    fun onAdBreakStarted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) {}
    fun onAdBreakCompleted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) {}
    fun onPlayerStopping() {}
    fun onSeekPressed() {}
    fun onSeekReleased() {}
    fun onPlayTapped() {}
    fun onPauseTapped() {}
    fun onRewindTapped() {}
    fun onForwardTapped() {}
    fun onPreviousTrackTapped() {}
    fun onNextTrackTapped() {}
    /**
     * The DRM callbacks take non-null values.
     */
    fun onDrmInfoChanged(drmInfo: DrmInfo) {}
    fun onDrmSessionExpired() {}
    fun onDrmSecurityLevelChanged(drmSecurityLevel: DrmSecurityLevel) {}
}
