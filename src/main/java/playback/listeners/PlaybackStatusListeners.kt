/*
 * Acts as a playback-status cache that keeps nothing: each saved status goes straight to every
 * registered callback.
 */
package playback.listeners

import app.feed.MediaPlaybackState
import java.util.concurrent.ConcurrentHashMap
import playbackstatus2.PlaybackStatusCache

class PlaybackStatusListeners : PlaybackStatusCache {
    private val playbackStatusReceivedListeners = ConcurrentHashMap<String, (MediaPlaybackState) -> Unit>()

    override fun observePlaybackStatus(uniqueId: String, onReceived: (MediaPlaybackState) -> Unit) {
        // One callback per id; registering the same id again replaces the earlier callback.
        playbackStatusReceivedListeners[uniqueId] = onReceived
    }

    override fun clear() {
        playbackStatusReceivedListeners.clear()
    }

    override suspend fun savePlaybackStatus(playbackStatus: MediaPlaybackState) {
        playbackStatusReceivedListeners.values.forEach { it(playbackStatus) }
    }
}
