package category

import app.device.CurrentDeviceConfig
import app.feed.FeedItem
import app.feed.Tier
import app.lineup.CardItem
import app.lineup.Lineup
import app.lineup.LineupFactory
import app.lineup.Navigation
import app.tier.StatusEvaluator
import android.content.res.Resources
import content.mapper.toCard

/**
 * The category page's lineup as the grid draws it: each catalogue card of the page's carousel drawn as the home feed
 * draws a lineup's cards (content.mapper.toCard), sized for the device (less the card spacing when [resources] are
 * given), in the viewer's tier.
 */
fun FeedItem.CarouselItem.toCategoryLineup(deviceConfig: CurrentDeviceConfig, resources: Resources?, userTier: Tier): Lineup.Content {
    val cardDimension = LineupFactory.createCardDimension(deviceConfig, ratio, resources)
    return Lineup.Content(
        items = items.map { card ->
            card.toCard(
                ratio = ratio,
                cardDimension = cardDimension,
                navigation = Navigation(card.assetUrl),
                badge = card.badge,
                isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(card.tier, userTier),
            )
        },
    ).apply { cardType = userTier }.withTitle(title)
}

/** An ad slot's place among the page's ads (content.mapper.toCard of an AD item); null when its item gives none. */
val CardItem.orderId: Int? get() = adDetails?.orderId
