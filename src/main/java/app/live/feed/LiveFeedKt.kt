/*
 * Maps a live item to the label of its feed by reading the last URL path segment as an integer id
 * and matching it against each feed's value.
 */
package app.live.feed

import app.live.model.LiveFeed
import app.live.model.LiveItem

fun findFeedUrl(liveItem: LiveItem?, liveFeeds: List<LiveFeed>): String? =
    liveItem?.let { parseFeedId(it.url) }?.let { feedId ->
        liveFeeds.firstOrNull { feedId == it.value }?.label
    }

/**
 * An empty segment (trailing slash) or a non-numeric one throws NumberFormatException, which
 * becomes null.
 */
fun parseFeedId(url: String): Int? = try {
    extractPathSegment(url).toInt()
} catch (e: NumberFormatException) {
    null
}

// Last path segment of the URL, without its query string
fun extractPathSegment(url: String): String =
    url.substring(url.lastIndexOf('/') + 1).substringBefore('?')
