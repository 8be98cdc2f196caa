package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * Representation of the information related to an ad replacement
 */
data class AdParamsReplacedInfo<out T>(
    override val sessionId: String, override val mediaInfo: T, override val playableMedia: PlayableMedia?, val scheduleIsoTime: String, val params: Map<String,String>,
    val daiStreamId: String? = null

) : MediaEventInfo<T>()
