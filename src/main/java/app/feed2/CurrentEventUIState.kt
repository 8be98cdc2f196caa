package app.feed2

import app.feed.Badge
import app.feed.Image
import app.feed.Tier

/**
 * The current event of a live event page as LiveEventStateMapper builds it from the event's card: its texts, its
 * provider (channel name and network logo), when it airs, its id, badge and image, its tier and content flags, its rating and the page's
 * calls to action. The tier bar (ott_live_event_tier_cta) shows the play area while the viewer's tier allows the
 * event, the go-premium button while it doesn't, and the primary button while there is a primary action.
 */
data class CurrentEventUIState(
    val id: String,
    val title: String?,
    val description: String?,
    val prism: String? = null,
    val provider: String?,
    val providerLogoUrl: String?,
    val providerLogoUrlDark: String? = null,
    val prismProvider: String? = null,
    val broadcastState: BroadcastState,
    val tier: Tier,
    val tiers: List<Tier>,
    val flags: ContentFlags,
    val provisionalRatingLevel: String?,
    val callToAction: CallToAction?,
    val badge: Badge?,
    val image: Image?,
) {
    /** The live event card's names (app.live.lineup): started, still to come, locked for the viewer's tier. */
    val isLive: Boolean get() = broadcastState is BroadcastState.PastDay
    val isUpcoming: Boolean
        get() = broadcastState is BroadcastState.Today || broadcastState is BroadcastState.Tomorrow ||
            broadcastState is BroadcastState.UpcomingDay || broadcastState is BroadcastState.LaterDay
    val isLocked: Boolean get() = flags.hasContentRestricted
    val details: String? get() = description

    val isPrimaryVisible: Boolean
        get() = callToAction != null

    val isSecondaryVisible: Boolean
        get() = flags.hasContentRestricted

    val isActionBarVisible: Boolean
        get() = !flags.hasContentRestricted
}
