/*
 * One flattened card row, keeping the user tier that card binding needs.
 */
package calendar

import app.feed.FeedItem
import app.feed.Tier
import app.lineup.CardItem

data class EventLineupCard(
    val card: CardItem,
    val userTier: Tier,
) : FeedItem
