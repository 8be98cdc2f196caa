package app.lineup.view

import ott.android.component.shared.views.lineup.LineupAdapter
import resources.ids.DataBindingIds

/**
 * Lineup adapter that uses a single fixed item view type.
 */
class DefaultLineupAdapter : LineupAdapter() {

    /**
     * Every position shares this one view type, whatever card it holds.
     */
    override fun getItemViewType(position: Int): Int = DataBindingIds.lineupItem
}
