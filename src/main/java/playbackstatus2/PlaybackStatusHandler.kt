/*
 * Contract for storing one playback status; saving may suspend.
 */
package playbackstatus2

import app.feed.MediaPlaybackState

interface PlaybackStatusHandler {

    /**
     * Saves the [playbackStatus].
     */
    suspend fun savePlaybackStatus(playbackStatus: MediaPlaybackState)
}
