/*
 * Shows a list of region toggle rows, marking the row whose regionId equals selectedRegionId and
 * sending taps back through each item's own onClick. The items and the selection are fixed at
 * construction and nothing here replaces them, so new data needs a new adapter. Each bind sets the
 * item, the visible flag, a debounced click listener and an accessibility move action for the
 * row's position.
 */
package app.live.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import app.databinding.ToggleItemBinding
import app.ui2.DebouncedClickListener
import app.feed2.ItemState

class LiveFeedAdapter(
    private val items: List<ItemState>,
    val selectedRegionId: Int?,
) : RecyclerView.Adapter<LiveFeedAdapter.LiveFeedViewHolder>() {
    override fun onBindViewHolder(
        holder: LiveFeedViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = LiveFeedViewHolder(
        ToggleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    override fun getItemCount(): Int = items.size

    inner class LiveFeedViewHolder(private val binding: ToggleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(liveFeedUIState: ItemState) {
            binding.setItem(liveFeedUIState)
            // True only when a selection exists and matches this row. For example,
            // selectedRegionId 3 makes only the row with regionId 3 visible, and null makes every
            // row false.
            binding.setVisible(selectedRegionId?.let { it == liveFeedUIState.regionId } ?: false)
            binding.root.setOnClickListener(
                DebouncedClickListener {
                    // Passes the row's own regionId into the item's callback.
                    liveFeedUIState.onClick(liveFeedUIState.regionId)
                },
            )
            // Uses bindingAdapterPosition as read at bind time.
            AccessibilityActions.setMoveAction(
                view = binding.root,
                position = bindingAdapterPosition,
                direction = AccessibilityActions.Direction.VERTICAL,
            )
        }
    }
}
