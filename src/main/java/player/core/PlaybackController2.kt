/*
 * Loads and stops media, and adds or removes per-media playback status checks that report errors.
 */
package player.core

import tv.tou.android.video.core.exception.PlaybackStatusException

interface PlaybackController2 {
    fun load(mediaInfo: OttMediaInfo)
    fun stop()
    fun checkPlaybackStatus(mediaId: String, onError: (PlaybackStatusException) -> Unit)
    fun removePlaybackStatusCheck(mediaId: String)
}
