/*
 * Player events: idle, release, or play the next media with its analytics playback context.
 */
package player.core

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext

sealed class PlayerEvent2 {
    object Idle : PlayerEvent2()
    object Release : PlayerEvent2()
    data class PlayNextMedia(val playbackContext: AnalyticsPlaybackContext) : PlayerEvent2()
}
