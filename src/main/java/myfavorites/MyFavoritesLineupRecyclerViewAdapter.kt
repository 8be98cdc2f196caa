package myfavorites

import ott.android.component.shared.views.lineup.LineupAdapter
import resources.ids.DataBindingIds

/** Lineup adapter for My Favorites that always uses the same item view type. */
class MyFavoritesLineupRecyclerViewAdapter : LineupAdapter() {
    /**
     * Ignores position, so every item reports the same view type.
     */
    override fun getItemViewType(position: Int): Int = DataBindingIds.lineupItemViewType
}
