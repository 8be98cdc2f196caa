package share

import content.ContentItem
import page.PageItem

/** A page item that stands for one piece of on-demand content, which can be shared and cast. */
open class ShareableItem(private val content: ContentItem) : PageItem {

    fun getContent(): ContentItem = content

    override fun getId(): String = content.getId()

    override fun isLive(): Boolean = false
}
