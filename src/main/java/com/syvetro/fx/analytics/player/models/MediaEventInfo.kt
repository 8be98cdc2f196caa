package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * What every media event carries: the playback session, the media and what was played.
 */
abstract class MediaEventInfo<out T> {
    abstract val sessionId: String
    abstract val mediaInfo: T
    abstract val playableMedia: PlayableMedia?
}
