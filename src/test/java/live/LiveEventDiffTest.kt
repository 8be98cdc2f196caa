/*
 * Plain JVM tests with no Robolectric check which payload LiveEventDiffCallback gives for a live
 * event card. card() builds states that differ in one field from its defaults. payload() diffs one
 * old state against one new state and returns the change payload. The expected payloads show the
 * three outcomes: a countdown object, a badge object carrying the new state, and null.
 */
package live

import app.feed.Badge
import app.feed.BadgeType
import app.feed.Tier
import app.feed2.AuthState
import app.feed2.BroadcastState
import app.feed2.ContentFlags
import app.feed2.CurrentEventUIState
import app.feed2.LiveEventUIState.CurrentLiveEventUIState
import app.live.lineup.LiveEventDiffCallback
import app.live.lineup.LiveEventPayload
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The live event card's partial rebinds (LiveEventDiffCallback over the states LiveEventStateMapper builds): a new
 * countdown rebinds the countdown alone, a new badge the whole card, a new title nothing partially.
 */
class LiveEventDiffTest {

    /**
     * Both the event and the play state use this one flags value, so flags never differ between
     * cards.
     */
    private val flags = ContentFlags(title = null, description = null, hasContentRestricted = false, hasNextBroadcastReminder = false)

    /**
     * countdown goes into broadcastTime and, prefixed with "Remaining ", into remainingTime. The
     * id stays "autumn-gala" in every card.
     */
    private fun card(title: String = "Autumn Gala", badge: Badge? = null, countdown: String? = "00h 10m 00s") =
        CurrentLiveEventUIState(
            backgroundImage = null,
            currentEvent = CurrentEventUIState(
                id = "autumn-gala", title = title, description = null, provider = null, providerLogoUrl = null,
                broadcastState = BroadcastState.Today(Instant.EPOCH), tier = Tier.STANDARD, tiers = listOf(Tier.STANDARD),
                flags = flags, provisionalRatingLevel = null, callToAction = null, badge = badge, image = null,
            ),
            playUIState = AuthState(
                isShowTime = false, isOnDemand = false, description = "Event", primaryAction = {}, flags = flags,
                isShowLabel = true, broadcastDate = "Today 20:00", broadcastTime = countdown,
                remainingTime = "Remaining $countdown", progress = null,
            ),
        )

    /**
     * With one-element lists, position 0 on each side compares the two states.
     */
    private fun payload(old: CurrentLiveEventUIState, new: CurrentLiveEventUIState): Any? =
        LiveEventDiffCallback(listOf(old), listOf(new)).run {
            // DiffUtil asks for a change payload only for items that are the same, so the id match
            // is asserted first.
            assertTrue(areItemsTheSame(0, 0))
            getChangePayload(0, 0)
        }

    @Test
    fun theCardRebindsOnlyWhatChanged() {
        val old = card()
        // "00h 09m 59s" yields CountdownUpdated carrying the new broadcastTime and "Remaining 00h
        // 09m 59s".
        assertEquals(
            LiveEventPayload.CountdownUpdated("00h 09m 59s", "Remaining 00h 09m 59s"),
            payload(old, card(countdown = "00h 09m 59s")),
        )
        val live = card(badge = Badge(BadgeType.LIVE, "Live"))
        // Adding a LIVE badge gives BadgeUpdated holding the whole new state.
        assertEquals(LiveEventPayload.BadgeUpdated(live), payload(old, live))
        // A new title gives a null payload, so the adapter rebinds the item with no payload.
        assertNull(payload(old, card(title = "Autumn Gala, part two")))
    }
}
