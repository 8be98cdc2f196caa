package playbackstatus2

import app.feed.MediaPlaybackState

/**
 * Adds per-rcId observation and clearing on top of saving, so writers and readers share one
 * object.
 */
interface PlaybackStatusCache: PlaybackStatusHandler {

    /**
     * Observes the [MediaPlaybackState] for [rcId].
     * The [callback] is invoked with the [MediaPlaybackState]
     */
    fun observePlaybackStatus(rcId: String, callback: (MediaPlaybackState) -> Unit)

    /**
     * Clears off all the data from the playback status cache
     */
    fun clear()

}
