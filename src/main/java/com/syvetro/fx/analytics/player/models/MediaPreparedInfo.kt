package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * The media is ready to play; prepareDuration is the time since the request, in ms.
 */
data class MediaPreparedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val prepareDuration: Long,
) : MediaEventInfo<T>()
