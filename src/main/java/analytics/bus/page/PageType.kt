package analytics.bus.page

/**
 * The kind of page an item opens (page.PageItem.pageType); null when the item does not say.
 */
data class PageType(val kind: Kind?) {
    enum class Kind {
        SEARCH
    }
}
