/*
 * Lists event filters and treats a row as selected when its key is in selectedFilterKeys. That is
 * a mutable list handed in by the caller and shared with it. Taps are only passed on, with the
 * row's position, to the item click listener, and the adapter does not change the selection
 * itself. clearSelectedFilters empties the key list and redraws only the rows that were selected.
 */
package calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import app.databinding.ImageHeaderBinding

class EventFiltersAdapter(
    private val items: List<EventFilterUiState>,
    val selectedFilterKeys: MutableList<String>,
    private val eventFilterItemClickListener: EventFilterItemClickListener,
) : RecyclerView.Adapter<EventFiltersAdapter.EventFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventFilterViewHolder {
        val binding: ImageHeaderBinding = ImageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventFilterViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(eventFilterViewHolder: EventFilterViewHolder, position: Int) {
        eventFilterViewHolder.bindItem(items[position])
    }

    /**
     * Indices are collected before the clear because afterwards contains is false for every key.
     * Example: keys [a, c] over items [a, b, c] redraws rows 0 and 2 only.
     */
    fun clearSelectedFilters() {
        val changedIndices = arrayListOf<Int>()
        items.forEachIndexed { index, filter ->
            if (selectedFilterKeys.contains(filter.key)) changedIndices.add(index)
        }
        selectedFilterKeys.clear()
        changedIndices.forEach {
            notifyItemChanged(it)
        }
    }

    inner class EventFilterViewHolder(private val binding: ImageHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(eventFilterUiState: EventFilterUiState) {
            binding.setViewState(eventFilterUiState)
            // Selection is read from the shared key list at bind time, so rows show a change only
            // once they are rebound.
            binding.setVisible(selectedFilterKeys.contains(eventFilterUiState.key))
            binding.rootLayout.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, so it reflects moves since
                // this bind.
                eventFilterItemClickListener.onFilterItemClick(eventFilterUiState, bindingAdapterPosition)
            }
            // Unlike the click handler, this uses the position current at bind time.
            AccessibilityActions.setMoveAction(
                view = itemView,
                position = bindingAdapterPosition,
                direction = AccessibilityActions.Direction.VERTICAL,
            )
        }
    }
}
