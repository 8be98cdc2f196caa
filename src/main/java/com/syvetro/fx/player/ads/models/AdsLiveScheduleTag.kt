package com.syvetro.fx.player.ads.models

import qe.d_2

/**
 * As a data class, equality compares the start time and every tag parameter.
 */
data class AdsLiveScheduleTag(
    val isoStartTime: d_2,
    val tagParams: Map<String, String>,
)
