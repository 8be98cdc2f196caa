/*
 * Pairs a start instant with string key-value tag parameters.
 */
package com.syvetro.fx.player.ads.models

import kotlinx.datetime.Instant

data class AdsLiveScheduleTag(
    val isoStartTime: Instant,
    val tagParams: Map<String, String>,
)
