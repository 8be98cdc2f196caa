/*
 * Compares two lists of search items for DiffUtil, using full equality both for identity and for
 * content, so an item whose data changes counts as removed and inserted rather than changed in
 * place.
 */
package app.search2

import androidx.recyclerview.widget.DiffUtil

import search.model.SearchResultItem as SearchItem

internal class SearchResultsDiffCallback(
    private val oldItems: List<SearchItem>,
    private val newItems: List<SearchItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        return (old == new)
    }

    /**
     * Reached only for pairs that areItemsTheSame already found equal, so this returns true.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        return (old == new)
    }
}
