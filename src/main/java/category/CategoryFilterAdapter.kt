/*
 * Shows a list of filter buttons and forwards each tapped filter to the supplied ActionHandler.
 * setFilters is the only way to feed in new data. It refreshes everything when the list size
 * changes; otherwise it refreshes only the positions that changed plus the rows of the old and new
 * selected filter, which it tracks by title.
 */
package category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBaseBinding
import app.events3.ActionHandler
import categoryui.FilterItem

class CategoryFilterAdapter(
    private val actionHandler: ActionHandler,
) : RecyclerView.Adapter<CategoryFilterAdapter.FilterViewHolder>() {
    private var selectedFilter: FilterItem? = null
    private var filters = listOf<FilterItem>()

    /**
     * Every holder receives this single wrapper, which passes each action straight to
     * actionHandler.
     */
    private val filterListener: ActionHandler =
        object : ActionHandler {
            override fun handle(action: FilterItem) {
                actionHandler.handle(action)
            }
        }

    /**
     * Returns the last position (from the end of list) of the selected filter
     *
     * @param filters List to find the selected filter in
     * @return Last position of a filter whose title matches the selected filter, or -1 if none matches
     */
    private fun findSelectedIndex(filters: List<FilterItem>): Int {
        // Starts past the last element and walks backward; after previous(), nextIndex() is the
        // index of the element just returned. Example: [A, B, A] with A selected gives 2.
        val iterator = filters.listIterator(filters.size)

        while (iterator.hasPrevious()) {
            val filter = iterator.previous()
            // Compares titles only, so filters that differ in other fields still match.
            if (selectedFilter?.title == filter.title) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    private fun updateSelection(newFilters: List<FilterItem>) {
        // Refreshes the row that held the previously selected title, looked up in the new list.
        val selectedIndex = findSelectedIndex(newFilters)
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex)
        }
        // A filter whose isSelected is null also counts as selected here, though bind shows it
        // unselected.
        selectedFilter = newFilters.firstOrNull { it.isSelected != false }
        // Update filter selection
        notifyItemChanged(findSelectedIndex(newFilters))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FilterViewHolder {
        val binding = ButtonBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding, filterListener)
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
    ) {
        holder.bind(filters[position])
    }

    override fun getItemCount(): Int = filters.size

    fun setFilters(items: List<FilterItem>) {
        val oldFilters = filters
        filters = items
        // This branch runs on the first load or when the list size changes.
        if (oldFilters.isEmpty() || oldFilters.size != items.size) {
            // After a full refresh, selection tracking restarts from the new list.
            selectedFilter = items.firstOrNull { it.isSelected != false }
            notifyDataSetChanged()
        } else {
            // Same-size lists are compared index by index with equals. Example: old [A, B, C] and
            // new [A, B2, C] refresh only position 1.
            items.indices.filter { oldFilters[it] != items[it] }.forEach { notifyItemChanged(it) }
            updateSelection(items)
        }
    }

    class FilterViewHolder(
        private val binding: ButtonBaseBinding,
        private val delegateOnFilterChangedListener: ActionHandler,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FilterItem) {
            binding.toolbarItem = item
            // Only an explicit true marks the button selected; null shows it unselected.
            binding.button.isSelected = item.isSelected == true
            binding.toolbarAction = delegateOnFilterChangedListener
            binding.executePendingBindings()
        }
    }
}
