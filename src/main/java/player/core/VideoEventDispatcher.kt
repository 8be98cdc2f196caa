/*
 * Extends the listener registry with a reset method and notify methods that fire each event kind
 * to its registered callbacks.
 */
package player.core

import com.syvetro.fx.player.ads.models.AdsMarker

interface VideoEventDispatcher : VideoEventListeners {
    fun clearListeners()
    fun notifyTime(time: Long)
    fun notifyPlayerReady()
    fun notifyStarted()
    fun notifyAdsMarkers(adsMarkers: List<AdsMarker>)
    fun notifyPlayingMedia(playingMedia: PlayingMedia)
    fun notifyParsed()
}
