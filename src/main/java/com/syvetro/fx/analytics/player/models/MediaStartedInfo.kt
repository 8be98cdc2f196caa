package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * The content played for the first time in the session; durationMs is the time since the request and
 * isReplay tells that the media had already been played to the end.
 */
data class MediaStartedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val isReplay: Boolean,
    val durationMs: Long,
) : MediaEventInfo<T>()
