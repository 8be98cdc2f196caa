/*
 * Picks the streaming app code for a stream type from the app configuration, blocking the calling
 * thread with runBlocking while the repository loads it.
 */
package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import player.core.StreamType
import repository.AppConfigurationRepository1
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

class GetAppCode(
    private val apiConfigRepo: AppConfigurationRepository1
) {
    fun getAppCode(mediaType: StreamType): String {
        return runBlocking {
            val streamingConfig = apiConfigRepo.getConfiguration().requireData().streaming
            // LIVE_EVENT reuses the live code. A missing streaming section or code turns into ""
            // through the elvis after runBlocking, so callers never get null.
            return@runBlocking when (mediaType) {
                StreamType.LIVE -> {
                    streamingConfig?.appCodeForLive
                }
                StreamType.VOD -> {
                    streamingConfig?.appCodeForVod
                }
                StreamType.QUICKTURN -> {
                    streamingConfig?.appCodeForQuickturn
                }

                StreamType.LIVE_EVENT -> {
                    streamingConfig?.appCodeForLive
                }

            }
        } ?: ""
    }

}
