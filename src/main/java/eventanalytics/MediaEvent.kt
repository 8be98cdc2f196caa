package eventanalytics

import analytics.bus.AnalyticsEvent
import items.VideoItem

/**
 * A Gem media event of a played item at [playhead] (ms), posted on the analytics event bus by EventAnalyticsController.
 * The types keep the Gem event names; the chapter and ad details are null where the player gives none.
 */
data class MediaEvent(
    val type: Type,
    val item: VideoItem,
    val playhead: Long,
    val isChainPlay: Boolean = false,
    val totalChapters: Long? = null,
    val chapterLength: Long? = null,
    val chapterPosition: Long? = null,
    val chapterOffset: Long? = null,
    val adBreakName: String? = null,
    val adBreakPodIndex: Long? = null,
    val adBreakOffset: Long? = null,
    val adPlayerName: String? = null,
    val adLength: Double? = null,
    val adName: String? = null,
    val adId: String? = null,
    val adPodPosition: Long? = null,
) : AnalyticsEvent {
    enum class Type {
        SESSION_START,
        DAL_PLAYED,
        DAL_PAUSED,
        DAL_BUFFERED,
        AD_BREAK_STARTED,
        AD_BREAK_COMPLETED,
        AD_STARTED,
        DAL_AD_COMPLETED,
        SESSION_COMPLETE,
        STREAMED,
        PINGED,
        AD_PINGED,
        DAL_CHAPTER_STARTED,
        CONTENT_SKIPPED,
        DAL_CHAPTER_COMPLETE,
        DAL_WATCHED
    }
}
