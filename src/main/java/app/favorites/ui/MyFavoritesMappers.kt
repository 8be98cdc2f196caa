/*
 * Turns a favorites page into two display forms: tab lineup item states and lineup cards. Both
 * keep the page's item order and pass the same three-argument favorite callback to every item.
 * Tier rules come from StatusEvaluator, which compares each item's tier with the user's tier.
 */
package app.favorites.ui

import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState
import favorites.FavoritesPage
import app.feed.CardItem
import app.feed.ImageRatio
import app.feed.Tier
import app.lineup.LineupFactory
import app.lineup.CardItem as LineupCard
import app.lineup.Navigation
import app.tier.StatusEvaluator
import app.ui.toItemModel
import content.mapper.toCard

/**
 * Produces one TabLineupItemState for each page item, so an empty page gives an empty list.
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

/**
 * Card size comes from the device configuration rather than from the items.
 */
internal fun FavoritesPage.toLineupCards(
    userTier: Tier,
    deviceConfig: CurrentDeviceConfig,
    favoriteCta: (String, String, Int) -> Unit
): List<LineupCard> {
    // Dimensions are computed once and shared by every card.
    val lineupDimensions = LineupFactory.createCardDimension(deviceConfig)
    // Each card navigates to its item's asset URL and shows progress only when StatusEvaluator
    // allows it for that item's tier and the user's tier.
    return items.map { item ->
        item.toCard(
            ratio = ImageRatio.CARD,
            cardDimension = lineupDimensions,
            navigation = Navigation(item.assetUrl),
            isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(item.tier, userTier),
            firstMapper = favoriteCta,
            badge = item.badge
        )
    }
}

/**
 * The premium tag looks only at the item's tier, while the lock notice and progress also weigh
 * userTier through StatusEvaluator. A missing image leaves contentImageUrl null.
 */
private fun CardItem.toLineupItem(
    userTier: Tier,
    favoriteCta: (String, String, Int) -> Unit,
) = OttShowUiState.TabLineupItemState(

    title = itemId,
    description = synopsis,
    badge = badge.toItemModel(),
    itemUrl = assetUrl,
    imageCard = cardImage?.url,
    tier = tier,
    userTier = userTier,
    shouldShowPremiumTag = tier == Tier.PREMIUM,
    isContentLocked = StatusEvaluator.shouldNotifyTierLock(tier, userTier),
    playbackStatusPercentage = playbackStatus?.seekInPercent,
    isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(tier, userTier),
    favoriteCta = favoriteCta,

)
