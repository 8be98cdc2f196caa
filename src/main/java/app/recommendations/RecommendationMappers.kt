/*
 * Copies an AutochainItem's title, image and flags into a RecommendationCard.
 */
package app.recommendations

import veldatec.AutochainItem

internal fun AutochainItem.toRecommendationCard() = RecommendationCard(
    title = title,
    imageUrl = imageUrl,
    premium = isPremium,
    locked = isLocked
)
