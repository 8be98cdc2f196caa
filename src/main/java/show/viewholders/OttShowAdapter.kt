/*
 * Renders a show page as a vertical list of mixed sections: header, contents tab, seasons, tab
 * lineup items and a recommendations carousel. The section for each row is chosen by the subtype
 * of its OttShowUiState. New lists arrive through updateItems, which diffs them against the
 * current list with ShowItemDiffCallback and dispatches only the changes. getItemViewType maps
 * each state to a layout id, onCreateViewHolder maps that id back to a holder, and
 * onBindViewHolder casts the state at the position to the type that holder expects. Playback
 * clicks go through a shared listener factory to the view model, and the seasons and
 * recommendations rows bind scroll state from the shared ScrollStateManager under fixed tags.
 */
package show.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselViewHolder
import app.databinding.BaseEpisodesBinding
import app.databinding.ShowBinding
import app.databinding.ShowLayoutBinding
import app.databinding.LineupBinding3
import app.databinding.ShowDetailBinding2
import app.device.CurrentDeviceConfig
import app.feed.Tier
import app.databinding3.LayoutIds
import app.databinding3.StringResources
import app.ui.scrollstate.ScrollStateManager
import listeners.BindingTag
import app.ui2.DebouncedClickListener
import content.mapper.toLineup
import app.lineup.LineupFactory
import app.episodes.OttShowUiState
import ott.android.component.shared.views.lineup.LineupNavigator
import show.viewholders.ShowViewHolder.ShowContentTabViewHolder
import show.viewholders.ShowViewHolder.ShowHeaderViewHolder
import show.viewholders.ShowViewHolder.ShowLineupViewHolder
import show.viewholders.ShowViewHolder.ShowSeasonsViewHolder
import tv.tou.android.show.viewmodels.OttShowViewModel

class OttShowAdapter(
    private val showViewModel: OttShowViewModel,
    private val onExternalLinkClicked: BindingTag,
    private val onCloseClickListener: View.OnClickListener,
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val lineupNavigator: LineupNavigator,
    private val userTier: Tier,
    private val scrollStateHolder: ScrollStateManager
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<OttShowUiState> = listOf()
    /**
     * Builds a debounced click listener for a video id. A null id gives a listener whose click
     * does nothing; otherwise the id is sent to the view model for playback.
     */
    private val actionItemFactory: (String?) -> DebouncedClickListener = { videoId ->
        DebouncedClickListener(
            onSingleClick = { videoId?.also { showViewModel.onItemClickedForPlayback(it) } })
    }

    fun updateItems(items: List<OttShowUiState>) {
        // The diff is computed against the old list before it is replaced. items is swapped before
        // dispatching so that binds triggered by the notifications read the new list.
        val diff = DiffUtil.calculateDiff(ShowItemDiffCallback(this.items, items))
        this.items = items
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every state subtype, so each subtype needs a layout id here. These ids
        // must match the branches in onCreateViewHolder.
        return when (items[position]) {
            is OttShowUiState.HeaderState -> LayoutIds.showHeader
            is OttShowUiState.ContentsState -> LayoutIds.showContents
            is OttShowUiState.SeasonsState -> LayoutIds.showSeasons
            is OttShowUiState.TabLineupItemState -> LayoutIds.showTabLineupItem
            is OttShowUiState.RecommendationsState -> LayoutIds.showRecommendations
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShowHeaderViewHolder -> holder.bind(items[position] as OttShowUiState.HeaderState, currentDeviceConfig, actionItemFactory,onCloseClickListener)
            is ShowContentTabViewHolder -> holder.bindViewModel()
            is ShowSeasonsViewHolder -> {
                holder.bindViewModel()
                holder.bindScrollState(SEASON_TAG)
            }
            is ShowLineupViewHolder -> {
                // A tab lineup row is last when it ends the list or the next row is another kind.
                // The size check comes first, so position + 1 is never read past the end. For
                // [Header, Tab, Tab, Recommendations], position 1 gives false and position 2 gives
                // true.
                val isLast =
                    position == items.size - 1 || items[position + 1] !is OttShowUiState.TabLineupItemState
                holder.bind(items[position] as OttShowUiState.TabLineupItemState,isLast, userTier, actionItemFactory)
            }
            is CarouselViewHolder.LineupViewHolder -> {
                val recommendationsState = (items[position] as OttShowUiState.RecommendationsState).recommendations
                // With no recommendations, the holder gets neither a lineup nor a scroll state.
                if (recommendationsState != null) {
                    // Card size depends on the device config and the recommendations' ratio. The
                    // lineup title comes from the view model's string resources.
                    val cardDimension =
                            LineupFactory.createCardDimension(
                            currentDeviceConfig,
                            recommendationsState.ratio,
                            holder.itemView.resources
                    )
                    val lineup = recommendationsState.toLineup(cardDimension, userTier)
                        .withTitle(showViewModel.resourcesService.getString(StringResources.showRecommendationsTitle))
                    holder.bindLineup(lineup)
                    holder.bindScrollState(RECOMMENDATIONS_TAG)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            LayoutIds.showHeader ->
                ShowHeaderViewHolder(ShowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    showViewModel
                )
            LayoutIds.showContents -> {
                ShowContentTabViewHolder(ShowBinding.inflate(LayoutInflater.from(parent.context), parent, false), showViewModel)
            }
            LayoutIds.showSeasons -> {
                ShowSeasonsViewHolder(
                    BaseEpisodesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    showViewModel,
                    scrollStateHolder
                )
            }
            LayoutIds.showRecommendations -> {
                CarouselViewHolder.LineupViewHolder(
                    LineupBinding3.inflate(LayoutInflater.from(parent.context), parent, false),
                    lineupNavigator,
                    scrollStateHolder
                )
            }
            else -> {
                ShowLineupViewHolder(
                    ShowDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
                    currentDeviceConfig, onExternalLinkClicked, showViewModel)
            }
        }
        // Runs once for each newly created holder, before it is first bound.
        viewHolder.saveScrollState()
        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only holders that are a CarouselViewHolder get clearScrollState when recycled.
        if (holder is CarouselViewHolder) {
            holder.clearScrollState()
        }
    }

    companion object {
        const val SPAN_COUNT = 8
        /**
         * These are distinct keys passed to bindScrollState, one for the seasons row and one for
         * the recommendations row.
         */
        private const val SEASON_TAG = "seasons"
        private const val RECOMMENDATIONS_TAG = "recommendations"
    }
}
