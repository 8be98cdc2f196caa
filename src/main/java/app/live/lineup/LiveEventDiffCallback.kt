/*
 * Tells DiffUtil how live page rows changed, so that the current event can update in place.
 * Current-event rows are matched by event id, and all other rows only by full equality. For a
 * matched current-event row whose contents differ, getChangePayload picks one payload by a fixed
 * priority, or returns none to force a full rebind.
 */
package app.live.lineup

import androidx.recyclerview.widget.DiffUtil
import app.feed2.LiveEventUIState

internal class LiveEventDiffCallback(
    private val oldItems: List<LiveEventUIState>,
    private val newItems: List<LiveEventUIState>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * Other rows match only when they are equal, so a changed header or lineup is reported as a
     * removal plus an insertion rather than a change.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean =
        oldItems[oldItemPosition].let { oldItem ->
            val newItem = newItems[newItemPosition]
            when {
                oldItem is LiveEventUIState.CurrentLiveEventUIState &&
                    newItem is LiveEventUIState.CurrentLiveEventUIState ->
                    oldItem.currentEvent.id == newItem.currentEvent.id
                else -> oldItem == newItem
            }
        }

    override fun getChangePayload(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // DiffUtil asks only for matched rows whose contents differ. Badge comes before countdown:
        // if both changed, BadgeUpdated is sent, and it rebinds the countdown texts too.
        return when {
            oldItem is LiveEventUIState.CurrentLiveEventUIState &&
                newItem is LiveEventUIState.CurrentLiveEventUIState -> when {
                ( // Badge message changed
                    oldItem.currentEvent.badge?.message != newItem.currentEvent.badge?.message
                ) -> {
                    LiveEventPayload.BadgeUpdated(newItem)
                }
                ( // Countdown changed
                    oldItem.playUIState.countdown != newItem.playUIState.countdown
                ) -> {
                    LiveEventPayload.CountdownUpdated(newItem.playUIState.countdown, newItem.playUIState.countdownAccessibility)
                }

                ( // Nothing else changed: no payload
                    oldItem.currentEvent.image == newItem.currentEvent.image &&
                        oldItem.playUIState.isPlayButtonVisible == newItem.playUIState.isPlayButtonVisible &&
                        oldItem.currentEvent.isLive == newItem.currentEvent.isLive &&
                        oldItem.currentEvent.isUpcoming == newItem.currentEvent.isUpcoming &&
                        oldItem.currentEvent.isLocked == newItem.currentEvent.isLocked &&
                        oldItem.playUIState.isPlayable == newItem.playUIState.isPlayable &&
                        oldItem.playUIState.isCountdownVisible == newItem.playUIState.isCountdownVisible &&
                        oldItem.playUIState.progress == newItem.playUIState.progress
                ) -> {
                    // The base callback returns null. A difference only in unlisted fields, such
                    // as the subtitle, therefore gets an empty payload list and a full rebind.
                    super.getChangePayload(oldItemPosition, newItemPosition)
                }
                else -> { // Some other field changed: partial state update
                    // Example: only progress moves from 0.4 to 0.5. Badge and countdown match and
                    // the check above fails, so the whole new state is sent.
                    LiveEventPayload.PartialStateUpdated(newItem)
                }
            }

            else -> super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
