package app.live

import app.common.Result
import app.feed.Image
import app.feed.Tier
import player.core.StreamType
import player.core.VideoRequest

/**
 * Holds the currently selected live item. The fetch and refresh calls suspend and wrap their
 * outcomes in Result.
 */
interface LiveService {
    fun release()

    suspend fun fetchCurrentLive(): Result<Live>

    suspend fun fetchRegion(regionId: Int): Result<Live>

    suspend fun fetchEvent(eventId: Int): Result<LiveEvent>

    suspend fun refresh(): Result<Live>

    fun getFeedById(feedId: Int): LiveItem
    fun setSelectedId(mediaId: String)
    fun setItem(item: LiveItemDetails)


    val feedItems: List<LiveItem>

    val title: String
    val channelTitle: String
    val displayTitle: String
    val status: LiveEvent
    val currentFeedItem: LiveItem?
    val mediaId: String?
    val brand: String?
    val relatedItems: List<RelatedItem>
    val similarItems: List<LiveFeed>
    val liveInfo: Tier?
    val adInfo: Image?
    val language: String
    val sessionId: String
    val liveType : StreamType
    fun containsItem(item: LiveItem): Boolean
    fun observeEvents(id: String, callback: (VideoRequest) -> Unit)
}
