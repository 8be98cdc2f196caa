package com.syvetro.fx.player.media.models

/** The kind of stream a playable media is. */
enum class MediaContentType {
    HLS,
    DASH,
    PROGRESSIVE,
    LOCAL_FILE,
}
