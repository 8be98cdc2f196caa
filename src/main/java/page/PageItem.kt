package page

import analytics.bus.page.PageType
import io.reactivex.Observable
import landing.ContentList
import landing.ContentSource

/**
 * An item of the other version's pages (a show, an episode, a live stream) that its screens open
 * and cast: its id, whether it is live, its kind (none unless the item says so), whether it can be
 * shared and its page has a toolbar, and the source of its own items (none unless it has some: a
 * lineup's are its cards).
 */
interface PageItem {
    fun getId(): String
    fun isLive(): Boolean
    fun isVideo(): Boolean = false
    fun isSeries(): Boolean = false
    fun isSeason(): Boolean = false
    fun isShow(): Boolean = false
    fun isCarousel(): Boolean = false
    fun isMedia(): Boolean = isVideo()
    fun isShareable(): Boolean = false
    fun isToolbarHidden(): Boolean = false
    /** The link of the page above this item's (none: the home page). */
    fun getNavigationTarget(): String? = null
    fun getContentSource(): ContentSource = ContentSource { _, _ -> Observable.just(ContentList(emptyList())) }

    // The kind and fields the page event processors read (DefaultPageEventProcessor, GemAnalyticsProcessor): none unless the item says so.
    fun isSeasonless(): Boolean = false
    fun isShowItem(): Boolean = false
    fun isHome(): Boolean = false
    fun isHomePage(): Boolean = false
    fun isTab(): Boolean = false
    fun isEpisodeDetail(): Boolean = false
    fun isGenre(): Boolean = false
    val pageType: PageType get() = PageType(null)
    val itemHolder: Holder? get() = null
    val data: Any? get() = null
    val contentArea: String? get() = null
    val isCbcContent: Boolean get() = false
    val isFolder: Boolean get() = false
    val isFeatured: Boolean get() = false
    val isHighlighted: Boolean get() = false
    val isDocumentary: Boolean get() = false

    /** What holds an item: its parent item. */
    interface Holder {
        val item: PageItem?
    }
}
