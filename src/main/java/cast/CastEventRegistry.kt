/*
 * Fans out cast player events to callbacks kept in concurrent maps keyed by a caller-chosen
 * string. Each observer method invokes every callback in one map, on the calling thread. Subscribe
 * and unsubscribe touch only the service-initialized map.
 */
package cast

import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia
import cast2.CastPlayerObserver
import java.util.concurrent.ConcurrentHashMap

internal class CastEventRegistry : CastPlayerObserver {

    private val serviceInitializedListeners =
        ConcurrentHashMap<String, () -> Unit>()
    private val playingMediaListeners =
        ConcurrentHashMap<String, (PlayingMedia?) -> Unit>()
    private val nextMediaPreLoadingListeners =
        ConcurrentHashMap<String, (String?) -> Unit>()
    private val playerStateListeners =
        ConcurrentHashMap<String, (PlayerState) -> Unit>()

    override fun onMessageReceived(json: String?) {
        // The raw JSON string, which may be null, reaches each listener unchanged.
        nextMediaPreLoadingListeners.values.forEach { it(json) }
    }

    override fun onSessionEnded() {
        // Ending a session invokes the service-initialized callbacks, which take no argument.
        serviceInitializedListeners.values.forEach { it() }
    }

    override fun onPlayerStateChanged(playerState: PlayerState) {
        playerStateListeners.values.forEach { it(playerState) }
    }

    override fun subscribe(
        uniqueKey: String,
        onServiceInitialized: () -> Unit
    ) {
        // Subscribing with a key already present replaces its callback rather than adding another.
        serviceInitializedListeners[uniqueKey] = onServiceInitialized
    }

    override fun unsubscribe(uniqueKey: String) {
        serviceInitializedListeners.remove(uniqueKey)
    }

    override fun onMediaChanged(media: PlayingMedia?) {
        playingMediaListeners.values.forEach { it( media) }
    }
}
