/*
 * Binds the current live event tile, either fully from a UI state or partly from a
 * LiveEventPayload. The full bind writes the subtitle, the countdown texts and the badge, then
 * builds the content description. Payload binds call only the text and badge setters, so the
 * content description keeps the value from the last full bind.
 */
package app.live.lineup

import androidx.databinding.ViewDataBinding
import app.carousel.holders.CarouselViewHolder
import app.databinding.TileBinding
import app.feed2.LiveEventUIState

/**
 * Sealed class for defining live event view holders
 */
sealed class LiveEventViewHolder(
    viewDataBinding: ViewDataBinding,
) : CarouselViewHolder(viewDataBinding) {

    /**
     * A data class, so two holders compare equal when they wrap the same binding.
     */
    data class CurrentLiveEventViewHolder(
        private val binding: TileBinding,
    ) : LiveEventViewHolder(binding) {

        fun bindCurrentLiveEvent(currentLiveEventUIState: LiveEventUIState.CurrentLiveEventUIState) {
            with(binding) {
                setSubtitle(currentLiveEventUIState.playUIState.subtitle)
                // The countdown goes to the description and its accessibility text to the title,
                // the same as in every payload branch.
                setDescription(currentLiveEventUIState.playUIState.countdown)
                setTitle(currentLiveEventUIState.playUIState.countdownAccessibility)
                // setBadge
                setBadgeModel(currentLiveEventUIState)

                // Example: badge message LIVE, title Final and details Tonight give LIVE. Final.
                // Tonight; with no badge message, the first part is empty.
                root.contentDescription = "${currentLiveEventUIState.currentEvent.badge?.message?.plus(". ") ?: ""}" +
                    "${currentLiveEventUIState.currentEvent.title}. " +
                    "${currentLiveEventUIState.currentEvent.details}"
            }
        }

        fun applyPayload(payload: LiveEventPayload) {
            when (payload) {
                is LiveEventPayload.CountdownUpdated -> {
                    binding.setDescription(payload.countdown)
                    binding.setTitle(payload.countdownAccessibility)
                }

                is LiveEventPayload.BadgeUpdated -> {
                    with(binding) {
                        setSubtitle(payload.state.playUIState.subtitle)
                        setDescription(payload.state.playUIState.countdown)
                        setTitle(payload.state.playUIState.countdownAccessibility)
                        // setBadge
                        setBadgeModel(payload.state)
                    }
                }

                is LiveEventPayload.PartialStateUpdated -> {
                    with(binding) {
                        setSubtitle(payload.state.playUIState.subtitle)
                        setDescription(payload.state.playUIState.countdown)
                        setTitle(payload.state.playUIState.countdownAccessibility)
                        // setBadge
                        setBadgeModel(payload.state)
                    }
                }
            }
        }

        override fun toString(): String = "OttLiveEventCurrentCardViewHolder(binding=$binding)"
    }
}
