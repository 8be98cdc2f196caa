/*
 * Declares the casting contract: attaching a route button and starting on-demand or live playback
 * on a cast device, each reporting its outcome as a Result, plus a connection-metrics hook.
 */
package player.core

import androidx.mediarouter.app.MediaRouteButton
import result.Result

interface ChromecastController {
    fun attachRouteButton(button: MediaRouteButton)
    /**
     * Only programKey is required; the position defaults to null and the in-app flag to false.
     */
    suspend fun castVod(
        programKey: String,
        currentEpisodePosition: Long? = null,
        hasAlreadyStartedInApp: Boolean = false
    ): Result<Boolean>

    suspend fun castLive(
        mediaId: String,
        liveUrl: String,
        mediaType: StreamType,
        hasAlreadyStartedInApp: Boolean = false,
        imageUrl: String
    ): Result<Boolean>
    fun sendChromeCastConnectedMetrics(mediaId: String, appCode: String? = null)
}
