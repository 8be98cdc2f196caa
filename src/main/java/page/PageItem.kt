package page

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
    fun getContentSource(): ContentSource = ContentSource { _, _ -> Observable.just(ContentList(emptyList())) }
}
