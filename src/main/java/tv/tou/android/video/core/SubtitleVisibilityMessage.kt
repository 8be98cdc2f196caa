package tv.tou.android.video.core

/**
 * Message bus message telling the player screen whether subtitles are shown.
 */
data class SubtitleVisibilityMessage(private val visible: Boolean) {
    fun isVisible(): Boolean = visible
}
