package app.ads.filter

import app.auth.TierSource
import app.feed.FeedItem
import app.feed.Tier

/** Drops the ad rows of a feed for viewers whose tier has no ads (premium); others keep them. */
class AdsFilter(
    private val tierSource: TierSource,
) {
    fun filter(items: List<FeedItem>): List<FeedItem> =
        if (tierSource.tier == Tier.PREMIUM) items.filterNot { it is FeedItem.AdItem } else items
}
