/*
 * Declares the outgoing side of player events: an implementation is called with the media, state,
 * track, error, ad, DRM and transport-control events it must report. Every method is abstract, so
 * an implementation handles all of them, including the eight inherited from
 * TransportControlNotifier.
 */
package app.player.events

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlaylistItem
import com.syvetro.fx.player.tracks.models.Track

interface PlayerNotifications : TransportControlNotifier {

    /**
     * T is bounded by MediaInfo, so any subtype can be passed, and the playback context may be
     * null.
     */
    fun <T : MediaInfo> notifyMediaRequested(mediaInfo: T, playbackContext: AnalyticsPlaybackContext?)
    /**
     * Takes one PlaylistItem, whereas PlayerListener.onMediaReady receives media info and playable
     * media separately.
     */
    fun notifyMediaReady(playlistItem: PlaylistItem)
    fun notifyPlayerStateChanged(playerState: PlayerControllerState)
    fun notifyPlayingTrackChanged(currentTrack: Track)
    fun notifyErrorThrown(playerException: PlayerException)

    /**
     * Ends with adBreakDurationInMs, whereas PlayerListener.onAdTapped ends with adPositionInMs.
     */
    fun notifyAdTapped(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakIndex: Int,
        adBreakPositionInMs: Double,
        adBreakDurationInMs: Double,
    )

    fun notifyAdStarted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakPositionInMs: Double,
        adBreakIndex: Int,
        adBreakDurationInMs: Double,
    )

    fun notifyAdCompleted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakPositionInMs: Double,
        adBreakIndex: Int,
        adBreakDurationInMs: Double,
    )

    fun notifyAdBreakStarted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double)
    fun notifyAdBreakCompleted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double)
    fun notifyPlayerStopping()
    fun notifyAdStateChanged(isPlayingAds: Boolean)
    /**
     * DRM info here, and the security level below, may be null, while PlayerListener's matching
     * callbacks take non-null values.
     */
    fun notifyDrmInfoChanged(drmInfo: DrmInfo?)
    fun notifyDrmSessionExpired()
    fun notifyDrmSecurityLevelChanged(securityLevel: DrmSecurityLevel?)

    /**
     * Redeclares the inherited transport methods with unchanged signatures.
     */
    override fun notifyPlayTapped()
    override fun notifyPauseTapped()
    override fun notifyRewindTapped()
    override fun notifyFastForwardTapped()
    override fun notifyPreviousTapped()
    override fun notifyNextTapped()
    override fun notifySeekPressed()
    override fun notifySeekReleased()
}
