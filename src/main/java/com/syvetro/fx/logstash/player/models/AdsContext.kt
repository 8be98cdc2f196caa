package com.syvetro.fx.logstash.player.models

/**
 * How ads come with the media: none, client-side (IMA) or stitched into the stream (DAI).
 */
enum class AdsContext {
    NO_ADS,
    IMA,
    DAI
}
