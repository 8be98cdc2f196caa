package app.ads.filter

import app.auth.TierSource
import app.feed.CardItem
import app.feed.FeedItem
import app.feed.ItemType
import app.feed.Tier

/** Drops the ad rows of a feed, and the ad slots of a lineup, for viewers whose tier has no ads (premium); others keep them. */
class AdsFilter(
    private val tierSource: TierSource,
) {
    fun filter(items: List<FeedItem>): List<FeedItem> =
        if (tierSource.tier == Tier.PREMIUM) items.filterNot { it is FeedItem.AdItem } else items

    @JvmName("filterCards")
    fun filter(items: List<CardItem>): List<CardItem> =
        if (tierSource.tier == Tier.PREMIUM) items.filterNot { it.type == ItemType.AD } else items
}
