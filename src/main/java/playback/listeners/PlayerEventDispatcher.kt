/*
 * Fans player events out to callbacks stored by string key, with a separate concurrent map for
 * each kind of event. Callers register and unregister by key through the registry methods, and the
 * listener methods invoke every callback stored for that kind. Because the maps are concurrent, a
 * callback can be added or removed while an event is being delivered without the iteration
 * failing.
 */
package playback.listeners

import java.util.concurrent.ConcurrentHashMap
import player.core.PlayerEvent2
import player.core.VideoRequest
import show.Show
import show.ShowLineupItem

class PlayerEventDispatcher : PlayerEventRegistry {
    private val itemChangedListeners: ConcurrentHashMap<String, (ShowLineupItem?) -> Unit> = ConcurrentHashMap()
    private val seasonChangedListeners: ConcurrentHashMap<String, (Int) -> Unit> = ConcurrentHashMap()
    private val showChangedListeners: ConcurrentHashMap<String, (Show?) -> Unit> = ConcurrentHashMap()
    private val videoRequestChangedListeners: ConcurrentHashMap<String, (VideoRequest?) -> Unit> = ConcurrentHashMap()

    private val passwordValidationRequiredListeners: ConcurrentHashMap<String, (PlayerEvent2) -> Unit> = ConcurrentHashMap()
    private val endOfContentListeners: ConcurrentHashMap<String, (PlayerEvent2) -> Unit> = ConcurrentHashMap()
    private val retryListeners: ConcurrentHashMap<String, () -> Unit> = ConcurrentHashMap()

    override fun addVideoRequestListener(uniqueKey: String, onChanged: (VideoRequest?) -> Unit) {
        // A repeated key replaces the earlier callback instead of adding a second one.
        videoRequestChangedListeners[uniqueKey] = onChanged
    }

    override fun removeVideoRequestListener(uniqueKey: String) {
        // Removing a key that is not present does nothing.
        videoRequestChangedListeners.remove(uniqueKey)

    }

    override fun addPasswordValidationListener(uniqueKey: String, onValidationRequired: (PlayerEvent2) -> Unit) {
        passwordValidationRequiredListeners[uniqueKey] = onValidationRequired
    }

    override fun removePasswordValidationListener(uniqueKey: String) {
        passwordValidationRequiredListeners.remove(uniqueKey)
    }

    override fun onVideoRequestChanged(videoRequest: VideoRequest?) {
        // Callbacks run on the calling thread in the map's iteration order, which need not match
        // registration order.
        videoRequestChangedListeners.values.forEach { it(videoRequest) }
    }

    override fun onShowChanged(show: Show?) {
        showChangedListeners.values.forEach { it(show) }
    }

    override fun onItemChanged(item: ShowLineupItem?) {
        itemChangedListeners.values.forEach { it(item) }
    }

    override fun onPasswordValidationRequired(interruptedAction: PlayerEvent2) {
        // Each password callback receives the interrupted action exactly as it was passed in.
        passwordValidationRequiredListeners.values.forEach { it(interruptedAction) }
    }

    override fun onSeasonChanged(seasonNumber: Int) {
        seasonChangedListeners.values.forEach { it(seasonNumber) }
    }

    override fun addEndOfContentListener(uniqueKey: String, onEndOfContent: (PlayerEvent2) -> Unit) {
        endOfContentListeners[uniqueKey] = onEndOfContent
    }

    override fun removeEndOfContentListener(uniqueKey: String) {
        endOfContentListeners.remove(uniqueKey)
    }

    override fun handleEvent(event: PlayerEvent2) {
        // Every event passed in, of any kind, reaches all end-of-content callbacks; nothing here
        // filters by event type.
        endOfContentListeners.values.forEach { it(event) }
    }

}
