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
        // Starting at size walks the list backwards. After previous(), nextIndex() is the index of
        // the element just returned, so a match at index 1 of 3 items returns 1.
        val iterator = filters.listIterator(filters.size)

        while (iterator.hasPrevious()) {
            val filter = iterator.previous()
            if (selectedFilter?.title == filter.title) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    private fun updateSelection(newFilters: List<FilterItem>) {
        val selectedIndex = findSelectedIndex(newFilters)
        // Redraws the previously selected row, found by title in the new list, before the
        // selection moves.
        notifyItemChanged(selectedIndex)
        // A null isSelected counts as selected. Only an explicit false is skipped.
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
        filters = items
        // filters already holds items here, so this branch runs when the new list is empty.
        if (itemCount == 0) {
            selectedFilter = items.firstOrNull { it.isSelected != false }
            notifyDataSetChanged()
        } else {
            updateSelection(items)
        }
    }

    class FilterViewHolder(
        private val binding: ButtonBaseBinding,
        private val delegateOnFilterChangedListener: ActionHandler,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FilterItem) {
            binding.toolbarItem = item
            // Unlike the selection lookup, a null isSelected renders as unselected.
            binding.button.isSelected = item.isSelected == true
            binding.toolbarAction = delegateOnFilterChangedListener
            binding.executePendingBindings()
        }
    }
}
