/*
 * Drives the live page's main list, a flat list of LineupUIState values, each mapped to a layout
 * id that picks a view holder and a bind call. submitItems swaps in a new list and dispatches the
 * changes computed by LiveItemDiffCallback. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the state-to-holder mapping, because binding casts each item to
 * the type its holder expects. Every holder passes through the scroll-state calls: saveScrollState
 * on creation, bindScrollState with the item's key on bind, and clearScrollState on recycle.
 */
package app.live.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adsize.AdSizeFactory
import app.carousel.holders.CarouselViewHolder
import app.carousel.holders.CarouselViewHolder.AdViewHolder
import app.databinding.AdBinding
import app.databinding.DropDownBinding
import app.databinding.LineupBinding3
import app.databinding.LineupCardBinding
import app.databinding.LineupCardBinding3
import app.databinding.TitleBinding2
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.live.lineup.LiveCardViewHolder.OttLiveCurrentChannelCardViewHolder
import app.live.lineup.LiveCardViewHolder.OttLiveFreeTvLineupViewHolder
import app.live.lineup.LiveCardViewHolder.OttLiveLinearCardViewHolder
import app.live.lineup.LiveCardViewHolder.OttLiveNetWorkLogoRegionNameViewHolder
import app.live.lineup.LiveCardViewHolder.OttLiveTitleViewHolder
import app.ui.scrollstate.ScrollStateManager
import app.feed2.LineupUIState as OttLiveUIState

class LiveItemAdapter(
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val scrollStateHolder: ScrollStateManager,
) : RecyclerView.Adapter<CarouselViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until submitItems runs. The list is only ever replaced as
     * a whole.
     */
    private var items = listOf<OttLiveUIState>()

    override fun onBindViewHolder(
        holder: CarouselViewHolder,
        position: Int,
    ) {
        // Each cast relies on getItemViewType having chosen this holder for the item's type. A
        // mismatched state at that position would throw ClassCastException.
        when (holder) {
            is OttLiveTitleViewHolder -> {
                holder.bind(items[position] as OttLiveUIState.TitleUIState)
            }

            is OttLiveNetWorkLogoRegionNameViewHolder -> {
                holder.bind(items[position] as OttLiveUIState.NetworkLogoRegionNameUIState)
            }

            is OttLiveCurrentChannelCardViewHolder -> {
                holder.bind(items[position] as OttLiveUIState.CurrentChannelCardUIState)
            }

            is OttLiveFreeTvLineupViewHolder -> {
                // Free TV and live event states share lineupItem, so one holder type receives
                // both. Any state that is not FreeTvLineupUIState is cast to
                // LiveEventLineupUIState.
                val item = items[position]
                if (item is OttLiveUIState.FreeTvLineupUIState) {
                    holder.bindFreeTvLineup(
                        freeTvLineupUIState = item,
                        currentDeviceConfig = currentDeviceConfig,
                    )
                } else {
                    holder.bindLiveEventLineup(
                        liveEventLineupUIState = items[position] as OttLiveUIState.LiveEventLineupUIState,
                        currentDeviceConfig = currentDeviceConfig,
                    )
                }
            }

            is OttLiveLinearCardViewHolder -> {
                holder.bind(items[position] as OttLiveUIState.LiveLinearUIState)
            }

            is AdViewHolder -> {
                // The ad holder gets its request parameters and slot position from the state.
                val adState = items[position] as OttLiveUIState.AdUIState
                holder.loadAd(adState.params, adState.adPosition)
            }
        }
        // Runs after every branch, so each holder's scroll state is tied to the key of the item it
        // now shows.
        holder.bindScrollState(items[position].key)
    }

    /**
     * Every created holder, whatever its type, has saveScrollState called before it is returned.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = LayoutInflater.from(parent.context).let {
        // Matches on the same LayoutIds values that getItemViewType returns. Any other value
        // throws.
        when (viewType) {
            LayoutIds.titleItem -> {
                OttLiveTitleViewHolder(
                    TitleBinding2.inflate(it, parent, false),
                )
            }

            LayoutIds.networkLogoItem -> {
                OttLiveNetWorkLogoRegionNameViewHolder(
                    DropDownBinding
                        .inflate(it, parent, false),
                )
            }

            LayoutIds.currentChannelCardItem -> {
                OttLiveCurrentChannelCardViewHolder(LineupCardBinding3.inflate(it, parent, false))
            }

            LayoutIds.lineupItem -> {
                // The only holder given the adapter's scroll-state manager.
                OttLiveFreeTvLineupViewHolder(
                    LineupBinding3.inflate(it, parent, false),
                    scrollStateHolder = scrollStateHolder,
                )
            }

            LayoutIds.liveLinearCardItem -> {
                OttLiveLinearCardViewHolder(
                    LineupCardBinding.inflate(it, parent, false),
                )
            }

            LayoutIds.adItem -> {
                // Ad size is chosen from the current device type.
                AdViewHolder(
                    binding = AdBinding.inflate(it, parent, false),
                    adSize = AdSizeFactory.create(deviceType = currentDeviceConfig.device.deviceType),
                )
            }

            else -> throw IllegalArgumentException("ViewType does not exist: $viewType")
        }
    }.apply { saveScrollState() }

    override fun onViewRecycled(holder: CarouselViewHolder) {
        super.onViewRecycled(holder)
        // Runs after the superclass handling, so a recycled holder carries no scroll state into
        // its next item.
        holder.clearScrollState()
    }

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so it must cover every LineupUIState subtype. A new subtype
     * needs a branch here and matching cases in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is OttLiveUIState.TitleUIState -> {
            LayoutIds.titleItem
        }

        is OttLiveUIState.NetworkLogoRegionNameUIState -> {
            LayoutIds.networkLogoItem
        }

        is OttLiveUIState.CurrentChannelCardUIState -> {
            LayoutIds.currentChannelCardItem
        }

        is OttLiveUIState.FreeTvLineupUIState -> {
            LayoutIds.lineupItem
        }

        is OttLiveUIState.LiveEventLineupUIState -> {
            LayoutIds.lineupItem
        }

        is OttLiveUIState.LiveLinearUIState -> {
            LayoutIds.liveLinearCardItem
        }

        is OttLiveUIState.AdUIState -> {
            LayoutIds.adItem
        }
    }

    fun submitItems(items: List<OttLiveUIState>) {
        // The diff runs synchronously against the old list before it is replaced.
        val diffCallback = LiveItemDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The new list is assigned before dispatching, so binds triggered by the dispatched
        // updates read the new items.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }
}
