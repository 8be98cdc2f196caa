package app.player

/**
 * The accessibility announcements a player skin asks for: the skin view models call the
 * transport ones as the player state changes, the player delegates implement them.
 */
interface PlayerA11yActions {
    /** Whether announcements and focus moves are made (accessibility is on). */
    val isAvailable: Boolean

    fun announcePlayback()

    fun announcePaused()

    fun announceEndOfMedia()

    fun announceBuffering()

    fun announceUpdate()

    fun announcePlayPause()

    fun announceSeekForward()

    fun announceSeekBackward()

    fun announceFullscreen()

    fun announceSubtitles()

    fun setFocusListener(callback: (Boolean) -> Unit)
}
