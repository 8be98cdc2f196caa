package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * An ad started: adTimeOffset is its break's place in the media (0 before it, negative after it), duration is in seconds.
 */
data class AdStartedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val adId: String,
    val adTimeOffset: Double,
    val adIndex: Int,
    val adPodIndex: Int,
    val adPodAdCount: Int,
    val duration: Double,
) : MediaEventInfo<T>()
