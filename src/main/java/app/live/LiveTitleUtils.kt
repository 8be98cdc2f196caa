/*
 * Derives player titles, subtitles and analytics titles for a live item. Each one depends on
 * whether the feed is linear, and the file also rewrites French live URL segments into English
 * ones.
 */
package app.live

import app.feed.ProgramType
import app.live.model.LiveItem
import app.util2.nullIfEmpty

fun getPlayerTitle(item: LiveItem, channelTitle: String): String {
    return buildPlayerTitle(
        item = item,
        channelTitle = channelTitle
    )
}

fun getSubtitle(item: LiveItem): String? {
    return buildSubtitle(
        item
    )
}

fun getAnalyticsTitle(item: LiveItem, channelTitle: String): String {
    return buildTitle(
        item = item,
        channelTitle = channelTitle
    )
}

/**
 * For a linear feed with channel "ICI" and an empty stream title, the item title "News" is used
 * instead, giving "ICI - News". Other feed types give just the item title.
 */
private fun buildTitle(item: LiveItem, channelTitle: String): String {
    return if (item.feedType == ProgramType.LIVE_LINEAR) {
        val title = item.streamTitle.nullIfEmpty() ?: item.title
         "$channelTitle - $title"
    } else {
        item.title
    }
}

private fun buildSubtitle(item: LiveItem): String? {
    return if (item.feedType == ProgramType.LIVE_LINEAR) {
        item.title
    } else {
        item.infoTitle
    }
}

private fun buildPlayerTitle(item: LiveItem, channelTitle: String): String {
    return if (item.feedType == ProgramType.LIVE_LINEAR) {
         channelTitle
    } else {
        item.title
    }
}

/**
 * The longer segment is replaced first. "evenement-en-direct" becomes "live-event" instead of
 * "evenement-live".
 */
fun String.toEnglishUrl(): String {
    return this.replace(oldValue = "evenement-en-direct", newValue = "live-event")
        .replace(oldValue = "en-direct", newValue = "live")
}
