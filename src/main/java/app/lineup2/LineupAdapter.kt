/*
 * Extends the base carousel adapter with one extra row type. Positions holding LineupKey report
 * LayoutIds.LINEUP_HEADER, and view-holder creation turns that type into a HeaderViewHolder over
 * an inflated icon-text binding. Every other item and view type passes to the base adapter
 * unchanged, so both overrides must keep using the same constant.
 */
package app.lineup2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.carousel.holders.BaseAdapter
import app.carousel.holders.CarouselViewHolder
import app.databinding.IconTextBinding
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.feed.LineupKey
import app.ui.scrollstate.ScrollStateManager
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * [BaseAdapter] that additionally renders [LineupKey] items as header rows.
 */
class LineupAdapter(
    currentDeviceConfig: CurrentDeviceConfig,
    lineupNavigator: LineupNavigator,
    scrollStateHolder: ScrollStateManager? = null,
) : BaseAdapter(
    currentDeviceConfig,
    lineupNavigator,
    scrollStateHolder = scrollStateHolder
) {
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            // Header items get their own view type; everything else is left to the base adapter
            is LineupKey -> LayoutIds.LINEUP_HEADER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): CarouselViewHolder {
        val viewHolder: CarouselViewHolder
        if (viewType == LayoutIds.LINEUP_HEADER) {
            // With attachToParent set to false, parent only supplies layout params, and the row is
            // attached by the adapter's host.
            val headerBinding = IconTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            viewHolder = HeaderViewHolder(headerBinding)
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }
}
