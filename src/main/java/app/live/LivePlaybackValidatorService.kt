/*
 * Decides whether the live stream supplied by a provider may start playing.
 */
package app.live

import result.Result

interface LivePlaybackValidatorService {
    fun setGetLiveService(getLiveService: () -> LiveService)
    suspend fun tryPlayback(): Result<Boolean>
}
