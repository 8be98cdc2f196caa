/*
 * Turns one live event into the ordered rows of its screen: an optional page header, the
 * current-event block with its play controls, then optional recommendations. The event item first
 * gets a resolved badge and becomes a channel card, and that single card feeds both the play state
 * and the display state, so the two agree on id, tier and call to action. The broadcast state
 * decides which date, time and countdown texts are built, through small private formatters.
 */
package app.feed2

import app.feed.Tier
import app.feed.isLive
import app.feed.mapper.toFeedCard
import app.feed.mapper.toSummary
import live.LiveEvent
import app.pageheader.PageHeaderUiState
import app.resources.ResourceProvider
import app.timeformat.formatDayLabel
import app.timeformat.formatHourMinuteSecond
import app.timeformat.formatRemaining
import app.timeformat.resolveLabel
import app.ui.formatDateTime
import app.ui.formatDayOfWeek
import app.ui.formatTime
import java.time.Instant
import resources.ids.TimeStringIds

/**
 * Appends to the receiver rather than replacing its contents, so existing rows stay and a second
 * call adds a second set; rows land in add order.
 */
fun MutableList<LiveEventUIState>.buildLiveEventStates(
    liveEvent: LiveEvent,
    userTier: Tier,
    cta: CallToAction,
    playEventCta: () -> Unit,
    liveEventBroadcastState: BroadcastState,
    resources: ResourceProvider,
) {
    // String ids picked by resolveLabel are turned into text through resources.
    val eventVmBadge = resolveLabel(liveEvent.item.startAt, liveEvent.item.feedType.isLive(), liveEvent.item.badge) {
        resources.getString(it)
    }

    val item = liveEvent.item.toFeedCard(userTier, cta, badge = eventVmBadge)

    val buttonState = buildPlayUIState(item, liveEventBroadcastState, playEventCta, resources)

    val contentUIState = buildLiveEventDisplay(item, liveEventBroadcastState)

    // A header is added when any of title, logo or sponsors is present; a missing title then
    // becomes empty text.
    if (liveEvent.title != null || liveEvent.logo != null || liveEvent.sponsors != null) {
        val uiState = PageHeaderUiState(
            title = liveEvent.title.orEmpty(),
            logo = liveEvent.logo,
            sponsors = liveEvent.sponsors,
        )
        add(LiveEventUIState.HeaderUIState(uiState))
    }

    add(
        LiveEventUIState.CurrentLiveEventUIState(
            backgroundImage = liveEvent.backgroundImage,
            currentEvent = contentUIState,
            playUIState = buttonState
        )
    )

    if (liveEvent.recommendations != null) {
        add(LiveEventUIState.RecommendationsUIState(liveEvent.recommendations))
    }
}

/** Returns the formatted broadcast time and the remaining-time text for the given state. */
private fun buildBroadcastLabels(
    broadcastState: BroadcastState,
    resources: ResourceProvider,
): Pair<String?, String?> = when (broadcastState) {
    is BroadcastState.Today -> formatHourMinuteSecond(broadcastState.time) to
            "${resources.getString(TimeStringIds.remainingPrefix)}${formatRemaining(resources, broadcastState.time)}"

    is BroadcastState.Tomorrow -> if (broadcastState.isStartKnown) {
        // A tomorrow broadcast with a known start is labelled like today's, with time and
        // countdown; an unknown start gets only the tomorrow-at text and no countdown.
        formatHourMinuteSecond(broadcastState.time) to
                "${resources.getString(TimeStringIds.remainingPrefix)}${formatRemaining(resources, broadcastState.time)}"
    } else formatScheduledLabel(resources, broadcastState.time) to null

    is BroadcastState.PastDay -> null to null
    is BroadcastState.UpcomingDay -> formatAiredLabel(resources, broadcastState.time) to null
    is BroadcastState.LaterDay -> formatStartTime(broadcastState.time) to null
    is BroadcastState.NoBroadcast,
    is BroadcastState.UnknownDay,
        -> null to null
}


private fun formatStartTime(instant: Instant): String =
    instant.formatDateTime()

/**
 * Used for UpcomingDay: weekday, the localized at word, then the time of day.
 */
private fun formatAiredLabel(resources: ResourceProvider, instant: Instant): String {
    return "${instant.formatDayOfWeek()} ${resources.getString(TimeStringIds.at)} ${instant.formatTime()}"
}

/**
 * Used only for Tomorrow without a known start.
 */
private fun formatScheduledLabel(resources: ResourceProvider, instant: Instant): String {
    val at = resources.getString(TimeStringIds.at)
    return "${resources.getString(TimeStringIds.tomorrow)} $at ${instant.formatTime()}"
}


/**
 * Copies card fields into the display model; tiers holds just the card's own tier, and
 * providerLogoUrl is null when the card has no thumbnail.
 */
private fun buildLiveEventDisplay(
    item: ChannelCardUiState,
    state: BroadcastState
): CurrentEventUIState {
    return CurrentEventUIState(
        id = item.id,
        title = item.title,
        description = item.description,
        provider = item.channelName,
        providerLogoUrl = item.thumbnail?.url,
        broadcastState = state,
        tier = item.tier,
        tiers = listOf(item.tier),
        flags = item.toSummary(),
        provisionalRatingLevel = item.extraInfo,
        callToAction = item.cta,
        badge = item.badge,
        image = item.image,
    )
}

private fun buildPlayUIState(
    item: ChannelCardUiState,
    broadcastState: BroadcastState,
    playEventCta: () -> Unit,
    resources: ResourceProvider,
): AuthState {
    // True for Today, or Tomorrow with a known start; it also sets isShowLabel.
    val hasAbsoluteBroadcastTime = broadcastState is BroadcastState.Today ||
            (broadcastState is BroadcastState.Tomorrow && broadcastState.isStartKnown)

    // PastDay gets a date label too, although isShowLabel stays false for it; NoBroadcast,
    // UnknownDay, LaterDay, UpcomingDay and Tomorrow with an unknown start get null.
    val label = if (broadcastState is BroadcastState.Today || broadcastState is BroadcastState.PastDay)
        formatDayLabel(broadcastState.time) {
            resources.getString(it)
        }
    else if (hasAbsoluteBroadcastTime)
        formatDayLabel(broadcastState.time) { resources.getString(it) }
    else null

    val (broadcastTimeFormatted, remainingTime) =
        buildBroadcastLabels(broadcastState, resources)

    val isPastDay = broadcastState is BroadcastState.PastDay
    // Show time is on for past broadcasts and on-demand items; for example, PastDay with a card
    // that is not on demand gives isShowTime true, isOnDemand false and the past-event
    // description.
    val isLive = isPastDay || item.isOnDemand
    val isOnDemand = item.isOnDemand
    // The caption becomes the title only for on-demand items; a reminder is flagged whenever the
    // card has a next item.
    val contentFlags = ContentFlags(
        title = if (item.isOnDemand) item.caption else null,
        description = item.description,
        hasContentRestricted = item.isRestricted,
        hasNextBroadcastReminder = item.nextItem != null
    )
    return AuthState(
        isShowTime = isLive,
        isOnDemand = isOnDemand,
        description = resources.getString(if (isPastDay) TimeStringIds.pastEventLabel else TimeStringIds.eventLabel),
        primaryAction = playEventCta,
        flags = contentFlags,
        isShowLabel = hasAbsoluteBroadcastTime,
        broadcastDate = label,
        broadcastTime = broadcastTimeFormatted,
        remainingTime = remainingTime,
        progress = item.progressPercent,
    )
}
