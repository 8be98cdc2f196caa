/*
 * Keeps one callback per unique id and, on each fetch, hands the received show to every registered
 * callback.
 */
package playback.listeners

import app.playback.PageCache
import show.Show
import java.util.concurrent.ConcurrentHashMap

class ShowReceivedListeners : PageCache {
    private val showReceivedListeners = ConcurrentHashMap<String, (Show) -> Unit>()

    override fun requestPage(uniqueId: String, onReceived: (show: Show) -> Unit) {
        // A repeated id replaces its earlier callback rather than adding a second one.
        showReceivedListeners[uniqueId] = onReceived
    }

    override suspend fun fetch(show: Show) {
        showReceivedListeners.values.forEach { it(show) }
    }

    override fun clear() {
        showReceivedListeners.clear()
    }
}
