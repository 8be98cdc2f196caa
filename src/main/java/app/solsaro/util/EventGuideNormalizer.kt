package app.solsaro.util

import app.feed.FeedItem
import solsaro.EventGuide

/** Drops the lineups that hold no card, so that a day without events has no lineup and the guide shows its empty state. */
fun EventGuide.normalized(): EventGuide = copy(items = items.filterNot { it is FeedItem.ContentItem && it.items.isEmpty() })
