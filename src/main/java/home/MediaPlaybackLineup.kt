package home

import app.feed.FeedItem

/** The viewer's "my lineup" (continue watching), as the home feed shows it. */
data class MediaPlaybackLineup(val lineup: FeedItem.PersonalizedLineupItem)
