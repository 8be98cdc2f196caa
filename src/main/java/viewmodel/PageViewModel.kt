package viewmodel

import app.feed.Image
import item.ImageRequest
import java.util.Optional
import page.PageItem
import share.ShareableItem

/**
 * What a page item shows: the artwork asked for and the length, read from the content a
 * shareable item stands for (other items have neither).
 */
class PageViewModel(private val pageItem: PageItem) {

    fun getImage(request: ImageRequest): Optional<Image> =
        Optional.ofNullable((pageItem as? ShareableItem)?.getContent()?.getImage(request))

    /** Length in seconds. */
    fun getDuration(): Long = (pageItem as? ShareableItem)?.getContent()?.getDuration() ?: 0
}
