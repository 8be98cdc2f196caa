package landing

import page.PageItem

/**
 * A page of the other version as the list of its items: the landing page's lineups, or the items
 * of one lineup.
 */
class ContentList(private val pageItems: List<PageItem>?) {

    fun getPageItems(): List<PageItem>? = pageItems
}
