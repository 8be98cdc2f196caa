package com.syvetro.fx.logstash.player.models

/**
 * The stream format of the media, as the Logstash events carry it in rc.media.format.
 */
enum class MediaType {
    UNKNOWN,
    LOCAL_FILE,
    PROGRESSIVE,
    HLS,
    DASH
}
