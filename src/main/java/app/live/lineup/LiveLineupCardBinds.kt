package app.live.lineup

import app.device.currentDeviceConfig
import app.feed.mapper.toCardViewModel
import app.feed2.LineupUIState
import app.lineup.LineupFactory
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView
import tv.tou.android.video.findActivity

/** The live page's current channel, as a timed card; its click is the card's call to action. */
fun LineupCardView.bindCurrentChannel(state: LineupUIState.CurrentChannelCardUIState) {
    val card = state.currentChannel
    bind(card.toCardViewModel(liveCardDimension(), { card.cta.onItemClick(card) }, state.fetchTime), null, null, card.tier)
}

/** A live linear row's channel (a row without one keeps the card as it is). */
fun LineupCardView.bind(state: LineupUIState.LiveLinearUIState) {
    val card = state.liveLinear ?: return
    bind(card.toCardViewModel(liveCardDimension(), { card.cta.onItemClick(card) }), null, null, state.userTier)
}

private fun LineupCardView.liveCardDimension() =
    LineupFactory.createCardDimension(currentDeviceConfig(context.findActivity()!!), resources = resources)
