/*
 * Shows search results in a RecyclerView. submitSearchState swaps in a new SearchUiState and lets
 * DiffUtil send change notifications. Each row binds one result item, plus the state's
 * searchNavigator as header model, to an ImageGuidelineBinding.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ImageGuidelineBinding
import search.model.SearchResultItem as SearchItem
import search.model.SearchUiState

import notify.MessageSink

class SearchResultsAdapter : RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>() {

    private var state = SearchUiState()

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(state.items[position], state.searchNavigator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageGuidelineBinding.inflate(inflater, parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return state.items.size
    }

    /**
     * The diff runs synchronously against the old items before state is replaced. State must be
     * swapped before dispatching, so getItemCount and onBindViewHolder read the new list when the
     * notifications arrive.
     */
    fun submitSearchState(searchUIState: SearchUiState) {
        val diffCallback = SearchResultsDiffCallback(state.items, searchUIState.items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        state = searchUIState
        diffResult.dispatchUpdatesTo(this)
    }

    inner class SearchResultViewHolder(private val binding: ImageGuidelineBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The MessageSink may be null and is passed to the header model as is.
         */
        fun bind(searchItem: SearchItem, messageSink: MessageSink?) {
            with(binding) {
                setBodyModel(searchItem)
                setHeaderModel(messageSink)
            }
        }
    }

}
