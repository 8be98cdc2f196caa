/*
 * Declares what a player controller offers for a media info type T, and T also fixes the type its
 * DRM manager works with. The members are the services it exposes (tracks, analytics
 * notifications, playlist listener, DRM manager, events notifier), plus request sending, transport
 * control, position and duration queries, live edge handling and view attachment.
 */
package contracts

import app.drm.WidevineDrmManager
import app.player.events.PlayerNotifications
import app.player.tracks.TrackManager
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerStreamingState
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.skins.views.PlayerView
import notifier.EventsNotifierService
import playlist.PlayerEventListener

/**
 * What the app asks of a player controller (services.PlayerController): requests, transport,
 * positions, views, and the services it exposes.
 */
interface PlayerControllerService<T : MediaInfo> {
    /**
     * Nullable, so callers must handle a controller that has no track manager.
     */
    val trackManager: TrackManager?
    val analytics: PlayerNotifications
    val playlistService: PlayerEventListener
    val drmManager: WidevineDrmManager<T>
    val eventsService: EventsNotifierService

    fun sendRequest(request: MediaRequest)
    fun getState(): PlayerControllerState
    fun triggerAdAction()
    /**
     * Nullable, so callers must handle a controller with no extension.
     */
    fun getExtension(): PlayerExtension?
    fun getCurrentPosition(): Long
    fun getContentPosition(): Long
    fun getContentDuration(): Long
    fun getWindowDuration(): Long
    fun getStreamingState(): PlayerStreamingState
    fun getAdMarkers(): List<AdsMarker>
    fun seekTo(position: Long)
    fun seekBy(offset: Long)
    fun seekToLiveEdge()
    /**
     * Completion is reported through the optional callback as a Boolean; a caller that passes null
     * gets no report.
     */
    fun next(analyticsPlaybackContext: AnalyticsPlaybackContext?, onCompleted: ((Boolean) -> Unit)?)
    /**
     * The start position, analytics context and start-when-ready flag may each be null.
     */
    fun restart(startPosition: Long?, analyticsPlaybackContext: AnalyticsPlaybackContext?, startWhenReady: Boolean?)
    fun reset()
    fun stop(reset: Boolean)
    /**
     * Attach and detach take the view as an argument, so a caller detaches the same view it
     * attached.
     */
    fun attachView(view: PlayerView)
    fun detachView(view: PlayerView)
    fun setDrmSecurityLevel(drmSecurityLevel: DrmSecurityLevel)
    fun isAtLiveEdge(): Boolean
    fun getCurrentItemNumber(): Int?
    fun isPlaying(): Boolean
    fun isPlayingAd(): Boolean
    fun play()
    fun pause()
}
