package landing

import page.PageItem

/**
 * A page of the other version as the list of its items: the landing page's lineups, or the items
 * of one lineup.
 */
class ContentList(private val pageItems: List<PageItem>?) {

    /** A page that failed to load: no items. */
    @Suppress("UNUSED_PARAMETER")
    constructor(error: Throwable) : this(null)

    fun getPageItems(): List<PageItem>? = pageItems

    fun getContent(): List<PageItem>? = pageItems
}
