/*
 * Contract for deciding whether a show may play, given a supplier of show state.
 */
package playback.listeners

import result.Result
import player.core.PlaybackContext

interface PlaybackValidator {
    fun setShowState(getShowState: () -> ShowState)
    suspend fun tryPlayback(playbackContext: PlaybackContext): Result<Boolean>
}
