package app.live.lineup

import app.feed2.LiveEventUIState

/**
 * Partial updates for the current-event row: either the countdown text pair alone, or a whole
 * current-event state whose texts and badge are rebound.
 */
sealed class LiveEventPayload {
    data class CountdownUpdated(
        val countdown: String?,
        val countdownAccessibility: String?,
    ) : LiveEventPayload()

    data class BadgeUpdated(
        val state: LiveEventUIState.CurrentLiveEventUIState,
    ) : LiveEventPayload()

    data class PartialStateUpdated(
        val state: LiveEventUIState.CurrentLiveEventUIState,
    ) : LiveEventPayload()
}
