package page

/** Told by a page controller when its page goes to or leaves full screen. */
interface PageLoadedListener {

    fun onFullscreenChanged(isFullscreen: Boolean)
}

/** What a PageLoadedListener does unless it does more: nothing. */
object PageLoadedListenerDefaults {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onFullscreenChanged(listener: PageLoadedListener, isFullscreen: Boolean) {
    }
}
