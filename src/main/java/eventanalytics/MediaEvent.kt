package eventanalytics

import analytics.bus.AnalyticsEvent
import items.VideoItem

/**
 * A Gem media event of a played item at [playhead] (ms), posted on the analytics event bus by EventAnalyticsController.
 * The types keep the Gem event names.
 */
data class MediaEvent(val type: Type, val item: VideoItem, val playhead: Long) : AnalyticsEvent {
    enum class Type {
        SESSION_START,
        DAL_PLAYED,
        DAL_PAUSED,
        DAL_BUFFERED,
        AD_BREAK_STARTED,
        AD_BREAK_COMPLETED,
        AD_STARTED,
        DAL_AD_COMPLETED,
        SESSION_COMPLETE
    }
}
