/*
 * Extension functions that append lineup UI states to a mutable list, each taking its data from a
 * live service. Each call adds to the end of the list, so callers build a feed by calling them in
 * the order the rows should appear. The ad helper numbers each new ad by counting the ads already
 * in the list, so its result depends on what earlier calls added.
 */
package app.feed2

import app.ads.AdParameters
import app.feed.Tier
import app.feed.mapper.toCardModel
import app.feed.mapper.toDestination
import app.feed.mapper.toSummary
import app.feed2.LineupUIState.AdUIState
import app.feed2.LineupUIState.CurrentChannelCardUIState
import app.feed2.LineupUIState.FreeTvLineupUIState
import app.feed2.LineupUIState.NetworkLogoRegionNameUIState
import app.feed2.LineupUIState.TitleUIState
import app.live.LiveService
import resources.ids.TimeStringIds

fun MutableList<LineupUIState>.addLiveStatusItem(
    liveService: LiveService,
    userTier: Tier,
    cta: CallToAction
) {
    // Returns without adding anything when the service has no current feed item.
    val model = liveService.currentFeedItem?.let {
        it.toCardModel(
            userTier,
            cta
        )
    } ?: return
    val summary = model.toSummary()
    add(CurrentChannelCardUIState(model, summary, System.currentTimeMillis()))
}

fun MutableList<LineupUIState>.addLiveScheduleItems(
    liveService: LiveService,
    userTier: Tier,
    cta: CallToAction
) {
    val cards = liveService.feedItems.map { it.toCardModel(userTier, cta, liveService.similarItems) }
    add(FreeTvLineupUIState(liveService.title, cards, userTier, fetchTime = System.currentTimeMillis()))
}

fun MutableList<LineupUIState>.addLiveSummaryItems(
    liveService: LiveService,
    userTier: Tier,
    cta: CallToAction
) {
    val destinations = liveService.relatedItems.map { it.toDestination(userTier, cta) }
    // Related items that map to no destination are dropped.
    addAll(destinations.filterNotNull())
}

fun MutableList<LineupUIState>.addNetworkSelectorItem(
    liveService: LiveService,
    networkSelectorCta: () -> Unit
) {
    add(
        NetworkLogoRegionNameUIState(
            networkLogo = liveService.adInfo,
            regionName = liveService.sessionId,
        ) { networkSelectorCta() }
    )
}

fun MutableList<LineupUIState>.addFooterItem() = add(TitleUIState(TimeStringIds.footer))

fun MutableList<LineupUIState>.addAdItem(adParameters: AdParameters) {
    // Ads are numbered from one in list order, so with two ads already in the list the new one
    // gets 3.
    add(AdUIState(adParameters, count { it is AdUIState } + 1))
}
