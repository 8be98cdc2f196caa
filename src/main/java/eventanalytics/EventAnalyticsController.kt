package eventanalytics

import eventbus.EventBus
import eventanalytics.MediaEvent.Type
import items.VideoItem

/**
 * Posts the Gem media events of one played item on the analytics event bus. A session opens at the first content
 * playing or ad (SESSION_START) and closes at the end of the media or when the app leaves the foreground
 * (SESSION_COMPLETE); pauses and buffering are posted only while a session is open, and playing again after a
 * close opens a new one.
 */
class EventAnalyticsController(private val item: VideoItem, private val eventBus: EventBus) {
    private var sessionOpen = false

    fun onPlaying(playhead: Long) {
        openSession(playhead)
        post(Type.DAL_PLAYED, playhead)
    }

    fun onPaused(playhead: Long) = postInSession(Type.DAL_PAUSED, playhead)

    fun onBuffering(playhead: Long) = postInSession(Type.DAL_BUFFERED, playhead)

    /** [type] is one of the four ad types; the ad's break (index, position) and place in it as the player gives them. */
    fun onAd(type: Type, playhead: Long, adBreakPodIndex: Long? = null, adBreakOffset: Long? = null, adId: String? = null, adPodPosition: Long? = null) {
        openSession(playhead)
        eventBus.post(MediaEvent(type, item, playhead, adBreakPodIndex = adBreakPodIndex, adBreakOffset = adBreakOffset, adId = adId,
            adPodPosition = adPodPosition))
    }

    fun onSessionComplete(playhead: Long) {
        if (sessionOpen) {
            post(Type.SESSION_COMPLETE, playhead)
            sessionOpen = false
        }
    }

    private fun openSession(playhead: Long) {
        if (!sessionOpen) {
            sessionOpen = true
            post(Type.SESSION_START, playhead)
        }
    }

    private fun postInSession(type: Type, playhead: Long) {
        if (sessionOpen) post(type, playhead)
    }

    private fun post(type: Type, playhead: Long) = eventBus.post(MediaEvent(type, item, playhead))
}
