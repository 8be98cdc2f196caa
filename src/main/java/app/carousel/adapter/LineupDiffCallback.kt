package app.carousel.adapter

import androidx.recyclerview.widget.h_2
import app.feed.CardItem

class LineupDiffCallback(
    private val oldItems: List<CardItem>,
    private val newItems: List<CardItem>,
) : h_2.b_2() {

    override fun e(): Int = oldItems.size

    override fun d(): Int = newItems.size

    /**
     * Matched by equals, so an item whose data changed counts as a different item.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
