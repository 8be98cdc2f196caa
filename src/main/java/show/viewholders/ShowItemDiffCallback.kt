package show.viewholders

import androidx.recyclerview.widget.DiffUtil
import app.episodes.OttShowUiState

/** This compares [OttShowAdapter] [OttShowUiState] items from the last state in memory and the new state
 * when OttShowAdapter.updateItems(items: List<OttShowUiState>) gets called.
 * OttShowUiState.HeaderState items are handled separately, all other items are compared using the equals method. */
class ShowItemDiffCallback(private val oldItems: List<OttShowUiState>, private val newItems: List<OttShowUiState>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two header items never have the same contents, so the header is always rebound.
        return !(oldItems[oldItemPosition] is OttShowUiState.HeaderState && newItems[newItemPosition] is OttShowUiState.HeaderState)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if(oldItem is OttShowUiState.HeaderState && newItem is OttShowUiState.HeaderState){
            // A header whose favorite state changed counts as the same item. Because
            // areContentsTheSame is false for header pairs, it is then rebound in place rather
            // than removed and inserted.
            newItem.let {if (it.isFavoriteChanged) true else oldItems[oldItemPosition] == newItems[newItemPosition]}
        }
        else{
            // Other items match only by equals, and their contents then always count as the same,
            // so any change shows up as a removal plus an insertion.
            oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
