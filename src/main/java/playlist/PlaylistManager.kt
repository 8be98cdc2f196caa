package playlist

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.fx.player.media.models.PlaylistItem

import app.player.events.PlayerNotifications

import app.media.helpers.applyContentType
import app.media.helpers.applyMediaInfo

import prefetch.PrefetchMediaInfoService

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import result.Result

/**
 * Manages and orchestrates the playlist on a [Player] instance.
 */
class PlaylistManager<T : MediaInfo>(
    private val onPlayerStateChanged: (PlayerControllerState) -> Unit,
    private val getPlayer: () -> Player?,
    private val onNonFatalError: (PlayerException) -> Unit,
    private val analyticsNotifier: PlayerNotifications,
    private val defaultCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PlayerEventListener {

    companion object {
        private const val DEFAULT_PREFETCH_COUNT = 5
    }

    private val listeners = ConcurrentHashMap<String, (PlaylistItem?) -> Unit>()
    private var prefetchService: PrefetchMediaInfoService? = null
    private var previousPrefetchCount = DEFAULT_PREFETCH_COUNT
    private var nextPrefetchCount = DEFAULT_PREFETCH_COUNT

    private var currentIndex: Int? = null
    private var playlist: List<PlaylistItem> = emptyList()

    /**
     * A listener for media item transitions within the player.
     *
     * This listener is responsible for handling automatic transitions between media items.
     * It updates the player state, notifies the relevant components of item changes, and
     * triggers the prefetching of media info around the new item.
     */
    private val mediaItemTransitionListener =
        object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Only automatic advances are handled here. Explicit moves go through
                // internalMoveToPlaylistItem.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    // End of media is reported for the finished item before the index advances.
                    onPlayerStateChanged(PlayerControllerState.END_OF_MEDIA)

                    // Auto transitions always move forward by exactly one. If there is no current
                    // index, it stays null and the context update is skipped.
                    currentIndex = currentIndex?.plus(1)?.also {
                        // update playback context to handle next appSessionId
                        updatePlaybackContext(it, AnalyticsPlaybackContext(firstSession = false, newAppSessionId = true))
                    }
                    notifyItemChanged(getCurrentItem())
                    notifyMediaRequested(getCurrentItem())

                    val player = getPlayer()
                    // When a player exists and is not playing, the handler stops here: no
                    // media-ready notice, no prefetch and no playable/playing states. With no
                    // player at all, these steps still run.
                    if (player != null && player.isPlaying.not()) return
                    notifyMediaReady(getCurrentItem())

                    // Prefetching runs in its own scope so the player callback is not blocked.
                    CoroutineScope(ioCoroutineDispatcher).launch { prefetchMediaInfo() }
                    // Playable is always reported before playing content.
                    onPlayerStateChanged(PlayerControllerState.MEDIA_PLAYABLE)
                    onPlayerStateChanged(PlayerControllerState.PLAYING_CONTENT)
                }
            }
        }

    /**
     * Converts a MediaInfo object to a MediaItem object.
     */
    private fun MediaInfo.toMediaItem(): MediaItem =
        MediaItem.Builder()
            .setUri(Uri.EMPTY)
            .applyMediaInfo(this)
            .applyContentType(MediaContentType.HLS)
            .build()

    /**
     * Returns the next [PlaylistItem] according to the [currentIndex]
     */
    private fun getNextItem(): PlaylistItem? = currentIndex?.let { playlist.getOrNull(it + 1) }

    /**
     * Returns the [PlaylistItem] at [index]
     */
    private fun getItemAt(index: Int): PlaylistItem =
        playlist.getOrNull(index)
            ?: throw PlayerException.PlaylistException.MediaInfoException(
                "Unable to find media info to play in playlist, index: $index",
            )

    /**
     * Returns previous item according to the [currentIndex]
     */
    private fun getPreviousItem(): PlaylistItem? = currentIndex?.let { playlist.getOrNull(it - 1) }

    /**
     * Moves to a specific [PlaylistItem] in the playlist.
     *
     * @param startSeekTimeMs The playback position to start at. Defaults to null (keeps the
     * media's own start position).
     * @param mediaInfoIndex The media info index to move to. A null index is treated as out of
     * bounds.
     * @return The new [PlaylistItem].
     * @throws [PlayerException] If the [mediaInfoIndex] is out of bounds.
     */
    private suspend fun internalMoveToPlaylistItem(
        mediaInfoIndex: Int?,
        playbackContext: AnalyticsPlaybackContext?,
        startSeekTimeMs: Long? = null,
    ): PlaylistItem =
        withContext(defaultCoroutineDispatcher) {
            // A null index means there is no current item, so moving "next" from nothing fails
            // here as well.
            if (mediaInfoIndex == null || mediaInfoIndex < 0 || mediaInfoIndex >= playlist.size) {
                throw PlayerException.PlaylistException.MediaInfoException(
                    "Media info index is outside of the playlist's bound",
                )
            }

            val playlistItem = getItemAt(mediaInfoIndex)
            // The start position and context overrides exist only on the returned and notified
            // copy. The stored playlist entry is not changed.
            val item = playlistItem.copy(
                playableMedia = playlistItem.playableMedia?.let { media ->
                    media.copy(
                        startPositionMs = startSeekTimeMs ?: media.startPositionMs,
                    )
                },
                analyticsPlaybackContext = playbackContext,
            )

            // The index is set before notifying, so listeners that call getCurrentItem see the new
            // position.
            currentIndex = mediaInfoIndex
            // Listeners and analytics are always invoked on the main dispatcher from this path.
            withContext(Dispatchers.Main) {
                notifyItemChanged(item)
                notifyMediaRequested(item)
            }

            newPlayerState(PlayerControllerState.BUFFERING)

            // prefetch media info after changing item
            withContext(ioCoroutineDispatcher) { prefetchMediaInfo() }
            item
        }

    private suspend fun newPlayerState(state: PlayerControllerState) {
        withContext(Dispatchers.Main) {
            onPlayerStateChanged(state)
        }
    }

    private fun notifyMediaReady(playlistItem: PlaylistItem?) {
        playlistItem?.let {
            analyticsNotifier.notifyMediaReady(it)
        }
    }

    /**
     * Notifies the analytics providers that media has been requested for the given
     * [PlaylistItem].
     */
    private fun notifyMediaRequested(playlistItem: PlaylistItem?) {
        playlistItem?.let {
            analyticsNotifier.notifyMediaRequested(it.mediaInfo, it.analyticsPlaybackContext)
        }
    }

    /**
     * Notifies all listeners that the current [PlaylistItem] has changed.
     *
     * This method is used to inform any observers that the player has advanced to a new item in the
     * playlist. It iterates through all registered listeners and invokes them with the new
     * PlaylistItem.
     */
    private fun notifyItemChanged(playlistItem: PlaylistItem?) {
        listeners.forEach { it.value.invoke(playlistItem) }
    }

    private suspend fun prefetchMediaInfo() {
        // Prefetching does nothing without a service, a current index or a player.
        prefetchService ?: return
        val currentMediaInfoIndex = currentIndex ?: return
        val player = getPlayer() ?: return

        val previousMediaInfos = prefetchPreviousMediaInfos(currentMediaInfoIndex)
        val nextMediaInfos = prefetchNextMediaInfos(currentMediaInfoIndex)
        val previousPlaylistItems = previousMediaInfos.toPlaylistItems()
        val nextPlaylistItems = nextMediaInfos.toPlaylistItems()

        // Both fetches ran against the unchanged list, so their window checks are consistent.
        // Prepending shifts every existing index by the number of prepended items.
        playlist = previousPlaylistItems + playlist + nextPlaylistItems

        // Keeps the index on the same item after prepending. For example, at index 2 with 3
        // previous items added, the current item moves to index 5.
        currentIndex = currentIndex?.plus(previousPlaylistItems.size)

        // Keep the player's own playlist in step with the prefetched items
        withContext(Dispatchers.Main) {
            if (previousPlaylistItems.isNotEmpty()) {
                // Inserting at position 0 keeps the player's item positions in line with the
                // playlist indices.
                player.addMediaItems(0, previousPlaylistItems.map { it.mediaInfo.toMediaItem() })
            }

            if (nextPlaylistItems.isNotEmpty()) {
                player.addMediaItems(nextPlaylistItems.map { it.mediaInfo.toMediaItem() })
            }
        }
    }

    /**
     * Triggers prefetching of MediaInfo for items following the current index within the playlist.
     */
    private suspend fun prefetchNextMediaInfos(currentMediaInfoIndex: Int): List<T> {
        val prefetchMediaInfoService = prefetchService ?: return emptyList()
        val currentPlaylistItem = playlist.lastOrNull() ?: return emptyList()

        // Fetches only when the items left after the current one are at most nextPrefetchCount.
        // With the default 5 and lastIndex 9, index 3 leaves 6 and skips, while index 4 leaves 5
        // and fetches. The request is anchored on the last item.
        if (playlist.lastIndex - currentMediaInfoIndex > nextPrefetchCount ||
            prefetchMediaInfoService.isNextMediaInfoPrefetchable(currentPlaylistItem.mediaInfo).not()
        ) {
            return emptyList()
        }
        val nextMediaInfos = prefetchMediaInfoService.getNextMediaInfos(currentPlaylistItem.mediaInfo).mapNotNull { it as? T }
        // An empty result is reported as non-fatal. The empty list is still returned, so nothing
        // is added.
        if (nextMediaInfos.isEmpty()) {
            onNonFatalError(
                PlayerException.PlaylistException.PrefetchMediaInfoException(
                    "PrefetchMediaInfoServiceInterface.prefetchNextMediaInfos return an empty list or a list of mediaInfo that have not the same type as content provider generic service",
                ),
            )
        }
        return nextMediaInfos
    }

    /**
     * Prefetches MediaInfo for items preceding the current index within the playlist.
     */
    private suspend fun prefetchPreviousMediaInfos(currentMediaInfoIndex: Int): List<T> {
        val prefetchMediaInfoService = prefetchService ?: return emptyList()
        val currentPlaylistItem = playlist.firstOrNull() ?: return emptyList()
        // Fetches only when the current index is at most previousPrefetchCount. In other words, at
        // most that many items lie before it. The request is anchored on the first item.
        if (currentMediaInfoIndex > previousPrefetchCount ||
            prefetchMediaInfoService.isPreviousMediaInfoPrefetchable(currentPlaylistItem.mediaInfo)
                .not()
        ) {
            return emptyList()
        }
        val previousMediaInfos =
            prefetchMediaInfoService.getPreviousMediaInfos(currentPlaylistItem.mediaInfo)
                .mapNotNull { it as? T }
        // An empty result is reported as non-fatal. The empty list is still returned, so nothing
        // is added.
        if (previousMediaInfos.isEmpty()) {
            onNonFatalError(
                PlayerException.PlaylistException.PrefetchMediaInfoException(
                    "PrefetchMediaInfoServiceInterface.getPreviousMediaInfos return an empty list or a list of mediaInfo that have not the same type as content provider generic service",
                ),
            )
        }
        return previousMediaInfos
    }

    private fun List<T>.toPlaylistItems(): List<PlaylistItem> = this.map { PlaylistItem(it) }

    private fun updatePlaybackContext(
        of: Int,
        context: AnalyticsPlaybackContext,
    ) {
        // An out-of-range index is ignored. A new list is assigned instead of changing the
        // existing one in place.
        playlist.getOrNull(of)?.copy(analyticsPlaybackContext = context)?.let { item ->
            playlist = playlist.toMutableList().apply {
                set(of, item)
            }
        }
    }

    private fun applyPlaybackContext(
        from: List<PlaylistItem>,
        startAt: Int,
        initialAnalyticsPlaybackContext: AnalyticsPlaybackContext?,
    ): List<PlaylistItem> {
        // Every item except the start one is marked as a later session that needs a new app
        // session id.
        val defaultPlaybackContext = AnalyticsPlaybackContext(firstSession = false, newAppSessionId = true)
        return from.mapIndexed { index, playlistItem ->
            if (index == startAt) {
                playlistItem.copy(
                    analyticsPlaybackContext = initialAnalyticsPlaybackContext,
                )
            } else {
                playlistItem.copy(
                    analyticsPlaybackContext = defaultPlaybackContext,
                )
            }
        }
    }

    /**
     * Resets the media session by clearing the playlist, current index, prefetch service, and
     * prefetch counts. Also removes the media item transition listener from the player.
     */
    override fun reset() {
        playlist = emptyList()
        currentIndex = null
        prefetchService = null
        previousPrefetchCount = DEFAULT_PREFETCH_COUNT
        nextPrefetchCount = DEFAULT_PREFETCH_COUNT
        getPlayer()?.let { player ->
            player.removeListener(mediaItemTransitionListener)
            player.clearMediaItems()
        }

        // Listeners receive null so they drop any item they still hold.
        notifyItemChanged(null)
    }

    /**
     * Checks if the current playlist item is the last item in the playlist.
     */
    override fun isCurrentLast(): Boolean = playlist.isNotEmpty() && playlist.last() == getCurrentItem()

    /**
     * Gets the index of the current playlist item.
     */
    override fun getCurrentIndex(): Int? = currentIndex

    /**
     * Retrieves the next MediaInfo from the playlist, if available.
     *
     * @return The next [MediaInfo], or null if there isn't one.
     */
    override fun getNextMediaInfo(): MediaInfo? = getNextItem()?.mediaInfo

    override fun getSize(): Int = playlist.size

    /**
     * Attempts to move to the next [PlaylistItem] in the playlist.
     *
     * @param playbackContext Playback context to be propagate to analytics providers
     * @return A [Result] holding the new current [PlaylistItem], or the failure.
     */
    override suspend fun moveToNextPlaylistItem(
        playbackContext: AnalyticsPlaybackContext?
    ): Result<PlaylistItem> =
        try {
            // From the last item, the next index is out of bounds and comes back as a Failure.
            Result.Success(
                internalMoveToPlaylistItem(
                    mediaInfoIndex = currentIndex?.plus(1),
                    playbackContext = playbackContext,
                ),
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }

    /**
     * Gets the current playlist item.
     */
    override fun getCurrentItem(): PlaylistItem? = currentIndex?.let { playlist.getOrNull(it) }

    /**
     * Registers a [PlaylistItem] change listener
     *
     * @param uniqueId unique identifier of the listener
     */
    override fun addListener(
        uniqueId: String,
        onChanged: (PlaylistItem?) -> Unit,
    ) {
        // Registering the same id again replaces the earlier listener.
        listeners[uniqueId] = onChanged
    }

    override suspend fun restartCurrentPlaylistItem(
        startSeekTimeMs: Long?,
        playbackContext: AnalyticsPlaybackContext?,
    ): Result<PlaylistItem> = try {
        // A restart without a current item is returned as a Failure instead of being thrown.
        val index = currentIndex
            ?: throw PlayerException.PlaylistException.UnexpectedPlaylistException(
                "Cannot restart current PlaylistItem: index is null",
            )

        Result.Success(internalMoveToPlaylistItem(index, playbackContext, startSeekTimeMs))
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    override fun getPreviousMediaInfo(): MediaInfo? = getPreviousItem()?.mediaInfo

    override fun indexOf(mediaInfo: MediaInfo): Int =
        playlist.indexOfFirst {
            // Items match on both id and trackId. The result is -1 when nothing matches.
            it.mediaInfo.id == mediaInfo.id && it.mediaInfo.trackId == mediaInfo.trackId
        }

    /**
     * Loads a new [PlaylistInfo] into the player, replacing the current playlist. This also
     * includes getting prefetch configurations and navigating to the specified start item and
     * position.
     *
     * @param playlistInfo The new playlist information to load.
     * @return A [Result] holding the new current [PlaylistItem], or the failure.
     */
    override suspend fun updatePlaylistInfo(
        playlistInfo: PlaylistInfo,
        initialAnalyticsPlaybackContext: AnalyticsPlaybackContext?,
    ): Result<PlaylistItem> = try {
        // A negative start index is clamped to 0 for the current index and the player. An index
        // past the end fails at the playlist lookup below and comes back as a Failure.
        val index = playlistInfo.startMediaInfoIndex.coerceAtLeast(0)
        currentIndex = index

        val newPlaylistItems =
            applyPlaybackContext(
                from = playlistInfo.playlist.mapNotNull { it as? T }.toPlaylistItems(),
                startAt = index,
                initialAnalyticsPlaybackContext = initialAnalyticsPlaybackContext,
            )

        // Resetting first ensures that no earlier playlist, service or index remains when the load
        // fails.
        if (newPlaylistItems.isEmpty()) {
            reset()
            throw PlayerException.PlaylistException.PlaylistItemsTypeException(
                "MediaRequest playlist items are not in the same type as content provider generic service.",
            )
        }

        playlist = newPlaylistItems
        prefetchService = playlistInfo.prefetchMediaInfoService
        previousPrefetchCount = playlistInfo.previousItemsLeftToTriggerPrefetch
        nextPrefetchCount = playlistInfo.nextItemsLeftToTriggerPrefetch

        val startSeekTimeMs = playlist[index].playableMedia?.startPositionMs
        val playlistItems = newPlaylistItems.map { it.mediaInfo.toMediaItem() }

        withContext(Dispatchers.Main) {
            getPlayer()?.let {
                // The listener is detached while items are replaced and re-attached afterwards, so
                // it stays registered only once across repeated loads.
                it.removeListener(mediaItemTransitionListener)
                // C.TIME_UNSET lets the player use the item's default position.
                it.setMediaItems(playlistItems, index, startSeekTimeMs ?: C.TIME_UNSET)
                it.addListener(mediaItemTransitionListener)
            }
        }

        Result.Success(
            internalMoveToPlaylistItem(index, initialAnalyticsPlaybackContext, startSeekTimeMs),
        )
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    override fun updateMedia(itemAt: Int, media: PlayableMedia?) {
        // An out-of-range index is ignored. A new list is assigned instead of changing the
        // existing one in place.
        playlist.getOrNull(itemAt)?.copy(playableMedia = media)?.let { item ->
            playlist = playlist.toMutableList().apply {
                set(itemAt, item)
            }
        }
    }
}
