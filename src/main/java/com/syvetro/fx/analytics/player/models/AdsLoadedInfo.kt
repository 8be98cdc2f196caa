package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * Representation of the information related to the loading completion of advertisements
 */
data class AdsLoadedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val totalAdBreaks: Int?,
    val daiStreamId: String? = null
) : MediaEventInfo<T>()
