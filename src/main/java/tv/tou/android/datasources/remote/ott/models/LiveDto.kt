/*
 * Serializable live lineup: decoding fails unless freeTv and liveFeeds are present, while streams
 * may be absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveDto(
    val freeTv: LiveLineupItemDtoIEnumerableLineupDto,
    val streams: List<LiveLineupItemDtoIEnumerableLineupDto>? = null,
    val liveFeeds: List<LiveFeedDto>
)
