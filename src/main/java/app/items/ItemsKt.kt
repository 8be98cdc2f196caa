/*
 * Returns the card list held by carousel, content and personalized lineup feed items; any other
 * item kind yields an empty list.
 */
package app.items

import app.feed.CardItem
import app.feed.FeedItem

fun FeedItem.getItems(): List<CardItem> =
    when (this) {
        is FeedItem.CarouselItem -> items
        is FeedItem.ContentItem -> items
        is FeedItem.PersonalizedLineupItem -> items
        else -> emptyList()
    }
