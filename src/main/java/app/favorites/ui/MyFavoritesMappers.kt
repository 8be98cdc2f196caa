package app.favorites.ui

import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState
import app.favorites.page.FavoritesPage
import app.feed.CardItem
import app.feed.Tier
import app.lineup.LineupFactory
import app.lineup.LineupCard
import app.lineup.Navigation
import app.tier.StatusEvaluator
import app.ui.toItemModel
import content.mapper.toCard

/**
 * The output keeps the items' order, so an index here matches the same item in toLineupCards.
 */
internal fun FavoritesPage.toLineupItems(
    userTier: Tier,
    favoriteCta: (String, String, Int) -> Unit
) =
    items.map { item->
        item.toLineupItem(
            userTier= userTier,
            favoriteCta= favoriteCta,
            )
    }

internal fun FavoritesPage.toLineupCards(
    userTier: Tier,
    deviceConfig: CurrentDeviceConfig,
    favoriteCta: (String, String, Int) -> Unit
): List<LineupCard> {
    // Dimensions are computed once and shared by every card.
    val lineupDimensions = LineupFactory.createCardDimension(deviceConfig)
    // Whether progress shows depends on both the item's tier and the user's tier.
    return items.map { item ->
        item.toCard(
            lineupName= lineupName,
            lineupDimensions = lineupDimensions,
            navigationAction = Navigation(item.url),
            shouldDisplayProgress = StatusEvaluator.shouldDisplayProgress(item.tier, userTier),
            favoriteCta = favoriteCta,
            cardType = item.cardType
        )
    }
}

/**
 * isPremiumContent looks only at the item's tier, while the lock notice and progress also weigh
 * userTier through StatusEvaluator. A missing image leaves contentImageUrl null.
 */
private fun CardItem.toLineupItem(
    userTier: Tier,
    favoriteCta: (String, String, Int) -> Unit,
) = OttShowUiState.TabLineupItemState(

    title = title,
    description = description,
    cardType = toItemModel(cardType),
    navigationRoute = url,
    contentImageUrl = image?.url,
    requiredTier = tier,
    userTier = userTier,
    isPremiumContent = tier == Tier.PREMIUM,
    shouldNotifyTierLock = StatusEvaluator.shouldNotifyTierLock(tier, userTier),
    progress = playbackStatus?.seekInPercent,
    shouldDisplayProgress = StatusEvaluator.shouldDisplayProgress(tier, userTier),
    favoriteCta = favoriteCta,

)
