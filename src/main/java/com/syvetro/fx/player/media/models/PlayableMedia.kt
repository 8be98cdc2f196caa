package com.syvetro.fx.player.media.models

import com.syvetro.fx.player.ads.models.AdsConfiguration

/**
 * True when there is a non-blank asset key, or both contentSourceId and videoId are non-blank.
 * Null media or a null config gives false.
 */
val PlayableMedia?.isDai: Boolean
    get() = this?.adsConfiguration?.let { adsConfig: AdsConfiguration ->
        val assetKey = adsConfig.assetKey
        if (!assetKey.isNullOrBlank()) return@let true

        !adsConfig.contentSourceId.isNullOrBlank() && !adsConfig.videoId.isNullOrBlank()
    } ?: false

/**
 * Only a non-blank asset key counts here; a source and video id pair does not.
 */
val PlayableMedia?.isLiveDai: Boolean
    get() = this?.adsConfiguration?.let { adsConfig: AdsConfiguration ->
        val assetKey = adsConfig.assetKey
        if (!assetKey.isNullOrBlank()) return@let true

        false
    } ?: false
