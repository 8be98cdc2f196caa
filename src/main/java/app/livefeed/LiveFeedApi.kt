/*
 * Declares suspending calls that fetch all feeds, one live feed by id, or one live event by id,
 * each wrapped in Result.
 */
package app.livefeed

import live.Live
import live.LiveEvent
import result.Result

interface LiveFeedApi {
    suspend fun fetchFeeds(): Result<Live>
    suspend fun fetchLiveFeed(liveFeedId: Int): Result<Live>
    suspend fun fetchLiveEvent(liveEventId: Int): Result<LiveEvent>
}
