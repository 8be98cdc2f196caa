package share

import content.ContentItem
import page.PageItem

/**
 * A page item that can be shared, over its detail: one piece of on-demand content (which can also
 * be cast), or another detail of the other version (a live detail, a share configuration).
 */
open class ShareableItem(private val detail: Any) : PageItem {

    fun getDetail(): Any = detail

    /** The content, when the detail is one. */
    fun getContent(): ContentItem? = detail as? ContentItem

    private val media = Media()

    /** The item's media; the guid given to it (an item rebuilt from a stored entry) is the item's id. */
    fun media(): Media = media

    /** The content's id; a detail that is no content has none. */
    override fun getId(): String = media.getGuid() ?: (detail as? ContentItem)?.getId() ?: ""

    override fun isLive(): Boolean = false

    override fun isShareable(): Boolean = true

    class Media {
        private var guid: String? = null

        fun getGuid(): String? = guid

        fun setGuid(guid: String) {
            this.guid = guid
        }
    }
}
