package content

/**
 * A page of the TV main screen that reacts when the title navigation takes or leaves the focus.
 */
interface TabContent {
    fun setNavigationFocused(focused: Boolean = false)
}
