/*
 * Holds player event callbacks in one concurrent map per event kind, each keyed by the caller's
 * uniqueKey. The add methods store a callback in its map and the remove methods delete it by key.
 * The notify methods invoke every callback of one kind with the event's value. A started
 * notification also dispatches a Finished event to the hub passed into the constructor.
 */
package player.core

import com.syvetro.fx.player.ads.models.AdsMarker
import java.util.concurrent.ConcurrentHashMap

class VideoEventRegistry(private val videoEventHub: MetaEventHub) : VideoEventDispatcher {
    /**
     * Concurrent maps let callbacks be added or removed while a notify loop is iterating, without
     * a ConcurrentModificationException. The loop may or may not see those changes, and callbacks
     * run in no guaranteed order.
     */
    private val startedListeners = ConcurrentHashMap<String, () -> Unit>()
    private val timeListeners = ConcurrentHashMap<String, (Long) -> Unit>()
    private val playingMediaListeners = ConcurrentHashMap<String, (PlayingMedia) -> Unit>()
    private val parsedListeners = ConcurrentHashMap<String, () -> Unit>()
    private val eventListeners = ConcurrentHashMap<String, (Track2) -> Unit>()
    private val adsMarkersListeners = ConcurrentHashMap<String, (List<AdsMarker>) -> Unit>()
    private val playerReadyListeners = ConcurrentHashMap<String, () -> Unit>()

    /**
     * Empties every map, including eventListeners, so earlier registrations stop receiving events
     * until they are added again.
     */
    override fun clearListeners() {
        startedListeners.clear()
        timeListeners.clear()
        playingMediaListeners.clear()
        parsedListeners.clear()
        eventListeners.clear()
        adsMarkersListeners.clear()
        playerReadyListeners.clear()
    }

    /**
     * Calls the callbacks on the calling thread, one after another, so a slow callback delays all
     * the ones that follow it.
     */
    override fun notifyTime(time: Long) {
        timeListeners.entries.forEach {
            it.value.invoke(time)
        }
    }

    override fun notifyPlayerReady() {
        playerReadyListeners.entries.forEach {
            it.value.invoke()
        }
    }

    /**
     * Started callbacks run before the hub dispatch, so if one throws, Finished is never
     * dispatched.
     */
    override fun notifyStarted() {
        startedListeners.entries.forEach {
            it.value.invoke()
        }
        videoEventHub.dispatch(CoordinatorEvent.Finished)
    }

    override fun notifyParsed() {
        parsedListeners.entries.forEach {
            it.value.invoke()
        }
    }

    /**
     * Storing under an existing key replaces the earlier callback. For example, adding "a" twice
     * keeps only the second callback, and it fires once.
     */
    override fun addStartedListener(uniqueKey: String, onStated: () -> Unit) {
        startedListeners[uniqueKey] = onStated
    }

    override fun addTimeListener(uniqueKey: String, onChanged: (Long) -> Unit) {
        timeListeners[uniqueKey] = onChanged
    }

    override fun addAdsMarkersListener(uniqueKey: String, onChanged: (List<AdsMarker>) -> Unit) {
        adsMarkersListeners[uniqueKey] = onChanged
    }

    override fun addPlayingMediaListener(uniqueKey: String, onChanged: (PlayingMedia) -> Unit) {
        playingMediaListeners[uniqueKey] = onChanged
    }

    override fun addParsedListener(uniqueKey: String, onParsed: () -> Unit) {
        parsedListeners[uniqueKey] = onParsed
    }

    /**
     * Removing a key that is not registered does nothing.
     */
    override fun removeStartedListener(uniqueKey: String) {
        startedListeners.remove(uniqueKey)
    }

    override fun removeTimeListener(uniqueKey: String) {
        timeListeners.remove(uniqueKey)
    }

    override fun removeAdsMarkersListener(uniqueKey: String) {
        adsMarkersListeners.remove(uniqueKey)
    }

    override fun removePlayingMediaListener(uniqueKey: String) {
        playingMediaListeners.remove(uniqueKey)
    }

    override fun addPlayerReadyListener(uniqueKey: String, onReady: () -> Unit) {
        playerReadyListeners[uniqueKey] = onReady
    }

    override fun removePlayerReadyListener(uniqueKey: String) {
        playerReadyListeners.remove(uniqueKey)
    }

    override fun notifyPlayingMedia(playingMedia: PlayingMedia) {
        playingMediaListeners.entries.forEach {
            it.value.invoke(playingMedia)
        }
    }
    /**
     * Every listener receives the same list instance it was notified with.
     */
    override fun notifyAdsMarkers(adsMarkers: List<AdsMarker>) {
        adsMarkersListeners.entries.forEach {
            it.value.invoke(adsMarkers)
        }
    }
}
