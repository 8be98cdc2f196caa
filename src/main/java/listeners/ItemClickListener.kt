package listeners

/** A click on an item that a presenter shows, handed on as the item's link (null when it has none). */
interface ItemClickListener {
    fun onItemClick(item: String?)
}
