package page

/** No item: what a page controller shows once its page is cleared (nothing). */
class EmptyItem : PageItem {
    override fun getId(): String = ""
    override fun isLive(): Boolean = false
}
