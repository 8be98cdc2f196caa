package content

import page.PageItem

/**
 * One result or featured card of the other version's search and live shelves: the page item it
 * wraps (the page it opens), with the title, subtitle and SVOD flag the card shows.
 */
interface SearchResultItem {
    fun getTitle(): String
    fun getSubtitle(): String?
    fun showsSubtitle(): Boolean
    fun isSvod(): Boolean
    fun getWrappedItem(): PageItem
    /** The page the result opens, which the receiver may be casting. */
    fun getPage(): PageItem
}
