package page

/**
 * Told by a page controller when its page goes to or leaves full screen, and once its page loaded
 * (a start screen may then show its welcome; other pages do nothing).
 */
interface PageLoadedListener {

    fun onFullscreenChanged(isFullscreen: Boolean)

    fun showWelcomeIfNeeded(canShowDialogs: Boolean) {
    }
}

/** What a PageLoadedListener does unless it does more: nothing. */
object PageLoadedListenerDefaults {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onFullscreenChanged(listener: PageLoadedListener, isFullscreen: Boolean) {
    }
}
