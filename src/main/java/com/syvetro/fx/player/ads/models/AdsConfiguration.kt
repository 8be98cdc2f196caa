package com.syvetro.fx.player.ads.models

/**
 * How ads are inserted in a media: DAI (a live [assetKey], or a VOD [contentSourceId] and
 * [videoId]) or a VAST tag. [fallbackConfiguration] is played when DAI fails.
 */
data class AdsConfiguration(
    val assetKey: String? = null,
    val contentSourceId: String? = null,
    val videoId: String? = null,
    val apiKey: String? = null,
    val authToken: String? = null,
    val adTagParameters: Map<String, String>? = null,
    val vastAdsRequestAdTagUrl: String? = null,
    val fallbackConfiguration: AdsConfiguration? = null,
)
