package app.myviews

import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState.TabLineupItemState
import app.factory.LineupFactory
import app.feed.CardItem as FeedCardItem
import app.feed.Tier
import app.lineup.CardItem
import app.lineup.Navigation
import app.status.StatusEvaluator
import app.ui.cards.CardLayout
import app.ui.toItemModel
import content.mapper.toCard

/**
 * Gives one state per item in the same order; an empty layout gives an empty list.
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
    // Computed once and shared by every card in this layout.
    val dimension = LineupFactory.createCardDimension(deviceConfig)
    return items.map { cardItem ->
        cardItem.toCard(
            ratio = cardRatio,
            dimension = dimension,
            navigation = Navigation(cardItem.url),
            status = StatusEvaluator.evaluate(cardItem.tier, userTier),
            deleteCta = deleteCta,
            showInfoIcon = cardItem.content,
        )
    }
}

/**
 * status and playIcon use the same evaluation. The badge depends only on the item tier being
 * PREMIUM, whatever the user tier. progress is null when there is no playback status.
 */
private fun FeedCardItem.toUiState(
    userTier: Tier,
    deleteCta: (String, String, Int) -> Unit,
): TabLineupItemState =
    TabLineupItemState(
        title = title,
        subtitle = infoTitle,
        model = content.toItemModel(),
        url = url,
        imageUrl = image?.url,
        showTier = tier,
        userTier = userTier,
        status = StatusEvaluator.evaluate(tier, userTier),
        showBadge = tier == Tier.PREMIUM,
        showStatus = StatusEvaluator.evaluateLock(tier, userTier),
        progress = playbackStatus?.seekInPercent,
        playIcon = StatusEvaluator.evaluate(tier, userTier),
        click = deleteCta,
    )
