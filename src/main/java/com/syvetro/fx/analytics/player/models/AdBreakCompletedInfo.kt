package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * An ad break completed: adTimeOffset is its place in the media (0 before it, negative after it), adBreakDuration is in ms;
 * totalAdBreaksCount counts the breaks started so far in the session.
 */
data class AdBreakCompletedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val adTimeOffset: Double,
    val totalAdBreakIndex: Int,
    val totalAdBreaksCount: Int,
    val adBreakDuration: Double,
    val adCount: Int,
) : MediaEventInfo<T>()
