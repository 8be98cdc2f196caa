/*
 * Exposes one player session's state, including the ads, the playing media, the listeners and the
 * playback flags, together with controls for seeking, pausing and releasing.
 */
package player.core

import com.syvetro.fx.player.ads.models.AdsMarker

interface PlayerSession {
    val adsManager: ValidationMediaMeta?
    val listeners: VideoEventListeners
    val playerTracker: PlaybackController
    val playingMedia: PlayingMedia?
    val adsMarkers: List<AdsMarker>
    val isPlaying: Boolean
    val isAdPlaying: Boolean
    val isMinimized: Boolean
    fun setMediaId(mediaId: String)
    fun resetProgressTimer()
    fun seekTo(timeMs: Long)
    fun release()
    fun pause()
}
