/*
 * Builds a feed card from a live item via toCardModel, then overrides its badge with the given
 * one, even when null.
 */
package app.feed.mapper

import app.feed.Badge
import app.feed.Tier
import app.feed2.CallToAction
import app.feed2.ChannelCardUiState
import app.live.model.LiveFeed
import app.live.model.LiveItem

fun LiveItem.toFeedCard(
    userTier: Tier,
    cta: CallToAction,
    liveFeeds: List<LiveFeed> = emptyList(),
    badge: Badge?,
): ChannelCardUiState {
    return this.toCardModel(userTier, cta, liveFeeds).copy(badge = badge)
}
