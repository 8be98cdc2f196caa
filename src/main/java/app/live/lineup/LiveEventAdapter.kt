/*
 * Shows a live page as a RecyclerView with three row kinds: header, current live event and
 * recommendations lineup. submitItems diffs new UI states against the old ones and dispatches the
 * changes. getItemViewType maps each state subtype to a layout id, onCreateViewHolder inflates the
 * holder for that id, and onBindViewHolder casts the state back to that subtype. Partial binds
 * route LiveEventPayload objects to the current-event holder, and every bind keeps the holder's
 * scroll state keyed by the item.
 */
package app.live.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselViewHolder
import app.databinding.BasePageHeaderBinding as HeaderBinding
import app.databinding.LineupBinding3
import app.databinding.TileBinding
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.feed.Tier
import app.feed2.LiveEventUIState
import hubpage.HubHeaderViewHolder
import app.lineup.LineupFactory
import listeners.BindingTag
import app.ui.scrollstate.ScrollStateManager
import content.mapper.toLineup
import ott.android.component.shared.views.lineup.LineupNavigator

class LiveEventAdapter(
    private val lineupNavigator: LineupNavigator,
    private val scrollStateHolder: ScrollStateManager,
    private val currentDeviceConfig: CurrentDeviceConfig
) : RecyclerView.Adapter<CarouselViewHolder>() {

    private var items: List<LiveEventUIState> = emptyList()
    /**
     * Set only in submitItems, so a lineup bind before the first submitItems throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userTier: Tier

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        when (holder) {
            is HubHeaderViewHolder ->
                holder.bind(
                    (items[position] as LiveEventUIState.HeaderUIState).header,
                )

            is LiveEventViewHolder.CurrentLiveEventViewHolder ->
                holder.bindCurrentLiveEvent(
                    items[position] as LiveEventUIState.CurrentLiveEventUIState,
                )

            is CarouselViewHolder.LineupViewHolder -> {
                (items[position] as LiveEventUIState.RecommendationsUIState).recommendations?.apply {
                    // Inside run, this is the item view's Resources, which is passed to
                    // createCardDimension along with the device config.
                    val ratio = holder.itemView.resources.run {
                        LineupFactory.createCardDimension(
                            currentDeviceConfig,
                            ratio,
                            this
                        )
                    }

                    holder.bindLineup(toLineup(ratio, userTier).withTitle(title))
                    holder.bindScrollState("recommendations")
                }
            }
        }
        // Runs for every holder after the branch, including when recommendations is null. For
        // lineups it follows the fixed-key call above.
        holder.bindScrollState(items[position].key)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty list means a full rebind, which the base implementation routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is LiveEventViewHolder.CurrentLiveEventViewHolder) {
                // Every payload is applied in delivery order, so the latest one wins.
                payloads.filterIsInstance<LiveEventPayload>().forEach { holder.applyPayload(it) }
            }

            holder.bindScrollState(items[position].key)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only while these three cases cover
     * LiveEventUIState. A new subtype must be added here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LiveEventUIState.HeaderUIState -> LayoutIds.liveHeader
            is LiveEventUIState.CurrentLiveEventUIState -> LayoutIds.liveCurrentEvent
            is LiveEventUIState.RecommendationsUIState -> LayoutIds.liveRecommendations
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // Any id that getItemViewType does not produce reaches the else branch and throws
        // IllegalArgumentException.
        val viewHolder = when {
            viewType == LayoutIds.liveHeader -> {
                val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val bindingTag =
                    object : BindingTag {
                        // Null catalog ids are ignored, so such clicks do nothing.
                        override fun onClick(brightcoveCatalogId: String?) {
                            brightcoveCatalogId?.let { lineupNavigator.onNavigationClick(it) }
                        }
                    }
                HubHeaderViewHolder(binding, bindingTag)
            }

            viewType == LayoutIds.liveCurrentEvent -> {
                val binding = TileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveEventViewHolder.CurrentLiveEventViewHolder(binding)
            }
            viewType == LayoutIds.liveRecommendations -> {
                val binding = LineupBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                CarouselViewHolder.LineupViewHolder(binding, lineupNavigator, scrollStateHolder)
            }

            else -> throw IllegalArgumentException("ViewType does not exist: $viewType")
        }
        viewHolder.saveScrollState()
        return viewHolder
    }

    override fun onViewRecycled(holder: CarouselViewHolder) {
        super.onViewRecycled(holder)
        holder.clearScrollState()
    }

    companion object

    fun submitItems(
        items: List<LiveEventUIState>,
        userTier: Tier,
    ) {
        // The diff is computed against the old list before it is replaced, on the calling thread.
        val calculateDiff = DiffUtil.calculateDiff(LiveEventDiffCallback(this.items, items))
        this.items = items
        // Both fields are set before dispatching, because the dispatched notifications lead to
        // binds that read items and userTier.
        this.userTier = userTier
        calculateDiff.dispatchUpdatesTo(this)
    }
}
