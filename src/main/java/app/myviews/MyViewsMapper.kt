/*
 * Maps a card layout's items, in order, into My Views lineup entries. Each entry carries the
 * user's tier, and the same delete callback is passed unchanged to every entry. Two outputs are
 * built: tab item states, and sized cards whose progress bar follows StatusEvaluator.
 */
package app.myviews

import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState.TabLineupItemState
import app.lineup.LineupFactory
import app.feed.CardItem as FeedCardItem
import app.feed.Tier
import app.lineup.CardItem
import app.lineup.Navigation
import app.tier.StatusEvaluator
import app.ui.cards.CardLayout
import app.ui.toItemModel
import content.mapper.toCard

/**
 * Produces one state per layout item, in the layout's order.
 */
fun CardLayout.toLineupItemUiStates(
    userTier: Tier,
    deleteCta: (String, String, Int) -> Unit,
): List<TabLineupItemState> = items.map { it.toUiState(userTier, deleteCta) }

fun CardLayout.toLineupCards(
    userTier: Tier,
    deviceConfig: CurrentDeviceConfig,
    deleteCta: (String, String, Int) -> Unit,
): List<CardItem> {
    // The dimension is computed once from the device config and shared by every card. Each card
    // navigates to its own asset URL.
    val dimension = LineupFactory.createCardDimension(deviceConfig)
    return items.map { cardItem ->
        cardItem.toCard(
            ratio = cardRatio,
            cardDimension = dimension,
            navigation = Navigation(cardItem.assetUrl),
            isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(cardItem.tier, userTier),
            firstMapper = deleteCta,
            badge = cardItem.badge,
        )
    }
}

/**
 * The premium tag depends only on the item tier being PREMIUM, whatever the user tier. The progress
 * is null when there is no playback status.
 */
private fun FeedCardItem.toUiState(
    userTier: Tier,
    deleteCta: (String, String, Int) -> Unit,
): TabLineupItemState =
    TabLineupItemState(
        title = itemId,
        infoTitle = genre,
        badge = badge.toItemModel(),
        itemUrl = assetUrl,
        imageCard = cardImage?.url,
        tier = tier,
        userTier = userTier,
        shouldShowPremiumTag = tier == Tier.PREMIUM,
        isContentLocked = StatusEvaluator.isHigherTier(tier, userTier),
        playbackStatusPercentage = playbackStatus?.seekInPercent,
        isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(tier, userTier),
        deleteCta = deleteCta,
    )
