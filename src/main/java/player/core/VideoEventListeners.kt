/*
 * Registers and unregisters callbacks for player events, one pair of methods per event kind. Each
 * callback is identified by a caller-chosen uniqueKey, so a caller later removes a callback with
 * the same key it registered it under. Parsed listeners can only be added here.
 */
package player.core

import com.syvetro.fx.player.ads.models.AdsMarker

interface VideoEventListeners {
    fun addStartedListener(uniqueKey: String, onStated: () -> Unit)
    fun removeStartedListener(uniqueKey: String)
    fun addTimeListener(uniqueKey: String, onChanged: (Long) -> Unit)
    fun removeTimeListener(uniqueKey: String)
    fun addParsedListener(uniqueKey: String, onParsed: () -> Unit)
    fun addAdsMarkersListener(uniqueKey: String, onChanged: (List<AdsMarker>) -> Unit)
    fun removeAdsMarkersListener(uniqueKey: String)
    fun addPlayingMediaListener(uniqueKey: String, onChanged: (PlayingMedia) -> Unit)
    fun removePlayingMediaListener(uniqueKey: String)
    fun addPlayerReadyListener(uniqueKey: String, onReady: () -> Unit)
    fun removePlayerReadyListener(uniqueKey: String)
}
