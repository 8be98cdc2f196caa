package playback.listeners

import result.Result
import app.feed.MediaPlaybackState
import app.feed.Tier
import app.episodes.ItemModel
import player.core.PlaybackContext
import show.Show
import show.ShowLineupItem

interface ShowService {
    val receivedListeners: PlayerEventRegistry
    /**
     * ShowServiceKitImpl hands the validator a lambda that reads this property on every call, not
     * a snapshot.
     */
    val state: ShowState
    suspend fun loadShow(showUrl: String): Result<MediaPlaybackState>
    fun canPlayItem(itemUrl: String): Boolean
    /** The item needs a higher tier than the viewer's: signing in to an account with that tier plays it. */
    fun requiresSignIn(itemUrl: String): Boolean
    /** A signed-in viewer whose account lacks the extra (premium) subscription that the item needs. */
    fun requiresExtraSubscription(itemUrl: String): Boolean
    /** Selects the item to play next; with resume false it plays from its start rather than its saved position. */
    fun prepareItem(itemUrl: String, resume: Boolean)
    /** True when the show's playback status for this item (keyed by its url) is completed. */
    fun isWatched(itemUrl: String): Boolean = state.mediaPlaybackStatuses.any { it.episodeUrl == itemUrl && it.isCompleted }
    suspend fun loadShowContent(
        showUrl: String,
        content: String,
        userTier: Tier?,
    ): Result<Show>

    fun getItem(itemUrl: String): ShowLineupItem?
    fun getSeasonItems(seasonNo: Int): List<ItemModel>
    fun getMediaUrl(mediaId: String): String
    fun setPlaybackEventHandler(handler: PlaybackContext)
    fun getSeasonNumber(itemUrl: String): Int?
    fun getEpisodeNumber(itemUrl: String): Int?
    fun isItemAvailable(itemUrl: String): Boolean
    fun isItemSelected(itemUrl: String): Boolean
    fun selectTrailer(itemUrl: String)
    /**
     * Callers that omit autoPlay get true.
     */
    fun selectItem(itemUrl: String, autoPlay: Boolean = true)
    fun getSeasonTitle(seasonNo: Int): String?
    fun start()
    fun stop()
}
