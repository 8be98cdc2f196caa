package com.syvetro.fx.player.ads.models

/** An ad break on the time bar: where it starts (ms) and whether it was played. */
data class AdsMarker(
    val positionMs: Long,
    val isPlayed: Boolean,
)
