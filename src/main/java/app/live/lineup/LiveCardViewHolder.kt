/*
 * Holds the view holders for the live feed's rows, each taking one kind of lineup UI state and
 * pushing it into its data binding. LiveItemAdapter creates one holder per view type and calls its
 * matching bind method. The sealed base passes the binding and an optional scroll-state manager up
 * to CarouselViewHolder. Only the lineup holder supplies a scroll-state manager and its inner
 * RecyclerView. The other holders bind flat values or resolved resource strings.
 */
package app.live.lineup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselViewHolder
import app.databinding.DropDownBinding
import app.databinding.LineupBinding3
import app.databinding.LineupCardBinding
import app.databinding.LineupCardBinding3
import app.databinding.TitleBinding2
import app.device.CurrentDeviceConfig
import app.feed.ImageRatio
import app.feed.LayoutType
import app.feed.ProgramType
import app.feed.mapper.toCardViewModel
import app.lineup.Lineup
import app.lineup.LineupFactory
import app.ui.scrollstate.ScrollStateManager
import app.feed2.LineupUIState as OttLiveUIState

/**
 * Sealed base for the live feed holders. scrollStateHolder defaults to null, and every holder here
 * except OttLiveFreeTvLineupViewHolder relies on that default.
 */
sealed class LiveCardViewHolder(
    viewDataBinding: ViewDataBinding,
    scrollStateHolder: ScrollStateManager? = null,
) : CarouselViewHolder(
        viewDataBinding,
        scrollStateHolder,
    ) {
    data class OttLiveNetWorkLogoRegionNameViewHolder(private val binding: DropDownBinding) : LiveCardViewHolder(binding) {
        fun bind(networkLogoRegionNameUIState: OttLiveUIState.NetworkLogoRegionNameUIState) {
            // setViewModel is called only when networkLogo is non-null, so for an item without a
            // logo the binding's view model is left untouched.
            networkLogoRegionNameUIState.networkLogo?.let {
                binding.setViewModel(it)
            }
            // The details binding gets the whole state whether or not a logo was present.
            binding.setDetails(networkLogoRegionNameUIState)
        }
    }

    data class OttLiveTitleViewHolder(private val binding: TitleBinding2) : LiveCardViewHolder(binding) {
        fun bind(titleUIState: OttLiveUIState.TitleUIState) {
            // titleResId is a string resource id, resolved through the root view's context on
            // every bind.
            binding.setTitle(binding.root.context.resources.getString(titleUIState.titleResId))
        }
    }

    data class OttLiveCurrentChannelCardViewHolder(private val binding: LineupCardBinding3) : LiveCardViewHolder(binding) {
        fun bind(currentChannelCardUIState: OttLiveUIState.CurrentChannelCardUIState) {
            // The same state goes to the binding's data variable and, on the next line, to the
            // card view's own bindCurrentChannel.
            binding.setData(currentChannelCardUIState)
            binding.lineupCard.bindCurrentChannel(currentChannelCardUIState)
        }
    }

    data class OttLiveFreeTvLineupViewHolder(private val binding: LineupBinding3, private val scrollStateHolder: ScrollStateManager) : LiveCardViewHolder(binding, scrollStateHolder) {
        /**
         * Overrides the base class's recyclerView with the swimlane's inner list, so scroll-state
         * handling done through the base holder acts on this list.
         */
        override val recyclerView: RecyclerView = binding.lineupView.recyclerView

        fun bindFreeTvLineup(
            freeTvLineupUIState: OttLiveUIState.FreeTvLineupUIState,
            currentDeviceConfig: CurrentDeviceConfig,
        ) {
            val resources = binding.root.resources
            // Card size is recomputed on every bind from the device config at a fixed 16:9 ratio,
            // and all cards in the lineup share it.
            val cardDimension =
                LineupFactory.createCardDimension(
                    deviceConfig = currentDeviceConfig,
                    imageRatio = ImageRatio.SIXTEEN_BY_NINE,
                    resources = resources,
                )
            // Each click listener captures its own channelCard, so tapping a card calls that
            // card's cta.onItemClick with that card. All cards share the lineup's fetchTime.
            val resultCards =
                freeTvLineupUIState.items.map { channelCard ->
                    channelCard.toCardViewModel(
                        cardDimension = cardDimension,
                        clickListener = { channelCard.cta.onItemClick(channelCard) },
                        fetchTime = freeTvLineupUIState.fetchTime,
                    )
                }
            // The lineup data keeps the titled instance; the card type is applied to it in place.
            binding.setLineupListener(
                Lineup
                    .Content(
                        layoutType = LayoutType.SWIMLANE,
                        items = resultCards,
                    ).withTitle(freeTvLineupUIState.title)
                    .apply { cardType = freeTvLineupUIState.userTier })
        }

        /**
         * Same steps as bindFreeTvLineup, except that the mapper is also given
         * ProgramType.LIVE_EVENT. The adapter chooses between the two methods by the state's type,
         * because both states use this one holder.
         */
        fun bindLiveEventLineup(
            liveEventLineupUIState: OttLiveUIState.LiveEventLineupUIState,
            currentDeviceConfig: CurrentDeviceConfig,
        ) {
            val resources = binding.root.resources
            val cardDimension =
                LineupFactory.createCardDimension(
                    deviceConfig = currentDeviceConfig,
                    imageRatio = ImageRatio.SIXTEEN_BY_NINE,
                    resources = resources,
                )
            val resultCards =
                liveEventLineupUIState.items.map { channelCard ->
                    channelCard.toCardViewModel(
                        cardDimension = cardDimension,
                        clickListener = { channelCard.cta.onItemClick(channelCard) },
                        fetchTime = liveEventLineupUIState.fetchTime,
                        feedType = ProgramType.LIVE_EVENT,
                    )
                }
            // The swimlane content is built the same way as in bindFreeTvLineup, with title and
            // cardType taken from the live event state.
            binding.setLineupListener(
                Lineup
                    .Content(
                        layoutType = LayoutType.SWIMLANE,
                        items = resultCards,
                    ).withTitle(liveEventLineupUIState.title)
                    .apply { cardType = liveEventLineupUIState.userTier })
        }
    }

    data class OttLiveLinearCardViewHolder(private val binding: LineupCardBinding) : LiveCardViewHolder(binding) {
        fun bind(uiState: OttLiveUIState.LiveLinearUIState) {
            binding.setLineupCard(uiState)
            // Uses the string resource when descriptionResId is set and the plain description when
            // it is null.
            binding.titleText.text = uiState.descriptionResId?.let {
                binding.root.resources.getString(it) ?: uiState.description
            } ?: uiState.description
            // The card view is bound with the same state after the binding and title are set.
            binding.lineupCardView.bind(uiState)
        }
    }
}
