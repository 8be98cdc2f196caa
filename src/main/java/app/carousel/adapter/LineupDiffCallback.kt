/*
 * Compares an old and a new card list for DiffUtil, pairing cards that are equal.
 */
package app.carousel.adapter

import androidx.recyclerview.widget.DiffUtil
import app.feed.CardItem

class LineupDiffCallback(
    private val oldItems: List<CardItem>,
    private val newItems: List<CardItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Always false, so every paired card is dispatched as a change.
        return false
    }
}
