package tv.tou.android.video.core

/**
 * Message bus message telling the player screen whether its toast area is enabled.
 */
data class ToastStateMessage(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
