/*
 * Declares a live-playback source: it fetches the current live data, a region or an event as
 * Result values, tracks a selected media item, and exposes titles, tier, ad image, related lineups
 * and stream type for the player and the validator.
 */
package app.live

import app.feed.Image
import app.feed.Tier
import app.live.feed.LiveLineup
import app.live.model.LiveFeed
import app.live.model.LiveItem
import live.Live
import live.LiveEvent
import player.core.StreamType
import player.core.VideoRequest
import result.Result

interface LiveService {
    fun release()

    suspend fun fetchCurrentLive(): Result<Live>

    suspend fun fetchRegion(regionId: Int): Result<Live>

    suspend fun fetchEvent(eventId: Int): Result<LiveEvent>

    suspend fun refresh(): Result<Live>

    /**
     * Returns null when no feed matches the id.
     */
    fun getFeedById(feedId: Int): LiveItem?
    fun setSelectedId(mediaId: String)
    fun setItem(item: LiveItem)


    val feedItems: List<LiveItem>

    val title: String
    val channelTitle: String?
    val displayTitle: String
    val status: LiveEvent?
    val currentFeedItem: LiveItem?
    val mediaId: String?
    val brand: String?
    val relatedItems: List<LiveLineup>
    val similarItems: List<LiveFeed>
    val liveInfo: Tier?
    val adInfo: Image?
    val language: String
    val sessionId: String?
    val liveType : StreamType
    fun containsItem(item: LiveItem): Boolean
    /**
     * Registers a callback that receives video requests for the given id.
     */
    fun observeEvents(id: String, callback: (VideoRequest) -> Unit)
}
