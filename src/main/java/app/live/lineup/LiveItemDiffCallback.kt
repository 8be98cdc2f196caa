/*
 * Compares old and new live UI state lists for DiffUtil on behalf of LiveItemAdapter.submitItems.
 * Both item identity and contents rest on equals. Network logo and region rows are the exception:
 * their contents count as unchanged whenever isSameNetworkAs holds.
 */
package app.live.lineup

import androidx.recyclerview.widget.DiffUtil
import app.feed2.LineupUIState as OttLiveUIState

internal class LiveItemDiffCallback(
    private val oldItems: List<OttLiveUIState>,
    private val newItems: List<OttLiveUIState>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // With this branch, a logo and region row whose other fields change but which
        // isSameNetworkAs still matches is reported as unchanged and is not rebound.
        return if (oldItem is OttLiveUIState.NetworkLogoRegionNameUIState && newItem is OttLiveUIState.NetworkLogoRegionNameUIState) {
            oldItem.isSameNetworkAs(newItem = newItem)
        } else {
            oldItem == newItem
        }
    }

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]
}
