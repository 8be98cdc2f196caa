/*
 * Fetches collections and categories from the remote service and, on success, passes the data
 * through a premium-only step that trims a leading incentive card from a carousel; errors are
 * returned unchanged. Both methods take this same path and differ only in which remote call they
 * make.
 */
package app.collection

import api.OttRemoteService
import app.auth.TierSource
import app.feed.FeedItem
import app.feed.ItemType
import app.feed.Tier
import collection.Collection2
import result.Result

class CollectionServiceImpl(
    private val collectionRepository: OttRemoteService,
    private val userTierService: TierSource,
) : CollectionService {

    /**
     * For premium users, drops the leading card of a carousel lineup when it is an incentive card.
     */
    private fun Collection2.applyPremiumCarousel(): Collection2 {
        if (userTierService.tier != Tier.PREMIUM) return this
        // Only a carousel feed item is trimmed; any other item type leaves the collection as it
        // is.
        val carousel = feedItem as? FeedItem.CarouselItem ?: return this
        if (carousel.items.firstOrNull()?.type != ItemType.INCENTIVE) return this
        return copy(feedItem = carousel.copy(items = carousel.items.drop(1)))
    }

    override suspend fun getCollection(
        collectionKey: String?,
        filter: String?,
        sort: String?,
    ): Result<Collection2> {
        // A null key is sent as an empty string.
        return when (val result = collectionRepository.getCollection(collectionKey.orEmpty(), filter, sort)) {
            is Result.Success -> Result.success(result.data.applyPremiumCarousel())
            is Result.ErrorReport -> result
        }
    }

    override suspend fun getCategory(
        categoryKey: String?,
        filter: String?,
        sort: String?,
    ): Result<Collection2> {
        return when (val result = collectionRepository.getCategory(categoryKey.orEmpty(), filter, sort)) {
            is Result.Success -> Result.success(result.data.applyPremiumCarousel())
            is Result.ErrorReport -> result
        }
    }
}
