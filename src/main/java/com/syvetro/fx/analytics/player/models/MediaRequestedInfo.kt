package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * A media was asked of the player (playableMedia is not known yet).
 */
data class MediaRequestedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
) : MediaEventInfo<T>()
