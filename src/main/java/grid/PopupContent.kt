package grid

import page.PageItem

/** The header of a grid page: its title and description, and the page item of its sponsors' items, if it has one. */
class PopupContent(val title: String?, val description: String?, private val sponsoredContent: PageItem? = null) {

    fun hasSponsoredContent(): Boolean = sponsoredContent != null

    fun sponsoredContent(): PageItem? = sponsoredContent
}
